package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class LazyColumnContent(
    private val items: SnapshotStateList<*>,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val kind: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Kind 0 renders one row per item, reading the count when this runs.
        when (kind) {
            0 -> scope.items(
                count = items.size,
                itemContent = composableLambdaInstance(
                    831394401,
                    true,
                    ListItemContent(items, primaryColor, secondaryColor),
                ),
            )

            else -> scope.items(
                count = 3,
                itemContent = composableLambdaInstance(
                    165970189,
                    true,
                    PlaceholderItemContent(items, primaryColor, secondaryColor),
                ),
            )
        }
    }
}
