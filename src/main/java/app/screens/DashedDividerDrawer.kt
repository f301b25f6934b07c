package app.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a horizontal dashed line along the top edge of the canvas.
 */
class DashedDividerDrawer(private val owner: BillingDetailsFragment) :
    Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // The dash pattern is 10 px drawn, 10 px gap, at phase 0, spanning the full width at y =
        // 0.
        drawScope.drawLine(
            color = owner.lineColor,
            start = Offset.Zero,
            end = Offset(drawScope.size.width, 0f),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )
    }
}
