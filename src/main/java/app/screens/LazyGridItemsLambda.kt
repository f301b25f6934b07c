/*
 * Fills a lazy grid with six items, each drawn by ShimmerItemContent using the given colour.
 */
package app.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.graphics.Color

internal class LazyGridItemsLambda(private val `$Theme`: Color) : Function1<LazyGridScope, Unit?> {
    override fun invoke(p1: LazyGridScope) {
        p1.items(6) { index -> ShimmerItemContent(`$Theme`).invoke(this, index) }

    }
}
