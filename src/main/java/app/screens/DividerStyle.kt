package app.screens

import androidx.compose.ui.graphics.Color

/** The look of a dashed divider: the colour DividerDashedLineDrawer draws its line in. */
class DividerStyle(val lineColor: Color)
