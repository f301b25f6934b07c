/*
 * Handles the answer to a bookmark-removal prompt. Confirming drops the given ids from the
 * bookmark map and saves it, while declining puts the ids back into the stored bookmark data and
 * reloads the screen.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import java.util.ArrayList
import java.util.HashMap

class BookmarkToggleHandler(
    private val host: BookmarksFragment,
    private val ids: ArrayList<Long>,
    private val bookmarks: HashMap<Long, Any>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null or non-Boolean answer makes this cast throw.
        val isConfirmed = value as Boolean
        if (isConfirmed) {
            host.bookmarkAdapter().clearSelection()
            host.bookmarkAdapter().refresh()
            for (id in ids) {
                bookmarks.remove(id)
            }
            // The saved map is a new HashMap built from the entries left after removal.
            ApiData.getInstance().saveBookmarkList(HashMap(bookmarks), host.requireContext())
        } else {
            // Put the removed ids back and reload the list
            val bookmarkData = ApiData.getInstance().getBookmarkData(host.requireContext())
            bookmarkData.addAll(ids)
            ApiData.getInstance().setBookmarkData(host.requireContext(), bookmarkData)
            host.onRefreshButtonClick()
        }
    }
}
