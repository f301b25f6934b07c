/*
 * Draws a dashed line in the owner's dashColor along the top edge of the draw scope, spanning its
 * full width. Dashes and gaps are 10 pixels each, starting at phase 0.
 */
package app.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class DashedLineDrawer(val owner: ShippingDetailsScreen) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        scope.drawLine(
            color = owner.dashColor,
            start = Offset(0f, 0f),
            end = Offset(scope.size.width, 0f),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
        )
    }
}
