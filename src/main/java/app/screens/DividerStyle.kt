package app.screens

import androidx.compose.ui.graphics.Color

/** The look of a dashed divider: the colour DashedLineDrawer2 draws its line in. */
class DividerStyle(val lineColor: Color)
