/*
 * Draws a dashed horizontal divider along the top edge of the draw area, spanning its current
 * width, in the style's line color, with 10-pixel dashes and 10-pixel gaps starting at phase 0.
 */
package app.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class DividerDashedLineDrawer(val dividerStyle: DividerStyle) : (DrawScope) -> Unit {
    override fun invoke(it: DrawScope) {
        it.drawLine(
            color = dividerStyle.lineColor,
            start = Offset(x = 0f, y = 0f),
            end = Offset(x = it.size.width, y = 0f),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    10f,
                    10f
                ),
                0f
            )
        )
    }
}
