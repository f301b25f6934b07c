/*
 * Calls the API's removeBookmark with headers built from userId, then sets any "post_ids" from
 * bookmarkParams to 0 through the local DAO and returns the API result; if the call throws,
 * nothing changes locally.
 */
package app.remote

import java.util.ArrayList
import java.util.HashMap

class RemoveBookmarkRequest(
    private val repository: BookmarkRepository,
    private val bookmarkKey: String,
    private val userId: String,
    private val bookmarkParams: HashMap<String, Any?>
) {
    suspend operator fun invoke(): MutableList<Long>? {
        val data = repository.apiInterface.removeBookmark(bookmarkKey, repository.getHeaders(userId), bookmarkParams)

        val postIds = bookmarkParams["post_ids"] as ArrayList<Long>?
        postIds?.let { repository.database?.commonDao()?.updateBookmark(it, 0) }

        return data
    }
}
