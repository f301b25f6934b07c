package app.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal class LazyGridItemsLambda(private val `$Theme`: Long) : Function1<LazyGridScope, Unit?> {
    override fun invoke(p1: LazyGridScope) {
        // Six fixed shimmer cells act as placeholders, and each receives the same Theme value.
        p1.items(6, itemContent = ShimmerItemContent(`$Theme`))

    }
}
