/*
 * Calls the API's addBookmark with headers built from language, then marks any "post_ids" from
 * params with 1 through the local DAO and returns the API result; if the call throws, nothing is
 * marked locally.
 */
package app.remote

import java.util.ArrayList
import java.util.HashMap

class AddBookmarkRequest(
    private val repository: BookmarkRepository,
    private val bookmarkKey: String,
    private val language: String,
    private val params: HashMap<String, Any?>
) {
    suspend operator fun invoke(): MutableList<Long>? {
        val data = repository.apiInterface.addBookmark(bookmarkKey, repository.getHeaders(language), params)
        // Update local database
        val postIds = params["post_ids"] as ArrayList<Long>?
        postIds?.let { repository.database?.commonDao()?.updateBookmark(it, 1) }
        return data
    }
}
