/*
 * Draws one placeholder tile for a loading grid: a fixed-size box with rounded corners in the
 * given colour, with the shimmer animation on top. The scope and index parameters are never read,
 * so every tile looks the same.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.utils.AMSViewUtils

class ShimmerItemContent(private val backgroundColor: Color) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {

        Box(
            modifier = with(AMSViewUtils) {
                // Padding comes before size and background, so the 16dp start and bottom gaps sit
                // outside the coloured tile.
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    )
                    .size(103.7.dp)
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .shimmerLoadingAnimation()
            }
        )
    }

}
