/*
 * Fills a lazy list scope with either one row per entry of a snapshot list or a fixed set of
 * placeholder rows. Each row's content gets the list, both colours and the row index.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class LazyColumnContent(
    private val items: SnapshotStateList<*>,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val kind: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Any kind other than 0 shows exactly three placeholders, whatever the list holds.
        when (kind) {
            // The count is read from the list when this runs, and each row gets its index, so a
            // list of 5 gives indexes 0 to 4.
            0 -> scope.items(
                count = items.size,
                itemContent = {
                    ListItemContent(items, primaryColor, secondaryColor, it)
                },
            )

            else -> scope.items(
                count = 3,
                itemContent = {
                    PlaceholderItemContent(items, primaryColor, secondaryColor, it)
                },
            )
        }
    }
}
