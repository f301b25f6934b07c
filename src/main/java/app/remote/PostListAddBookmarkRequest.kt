/*
 * Adds bookmarks through the API with headers built from the user id, marks the body's post_ids as
 * bookmarked locally, and returns the API's list.
 */
package app.remote

class PostListAddBookmarkRequest(
    private val service: PostListRepository,
    private val token: String,
    private val userId: String,
    private val body: HashMap<String, Any?>
) {
    suspend operator fun invoke(): ArrayList<Any?> {
        val headers = service.getHeaders(userId)
        @Suppress("UNCHECKED_CAST")
        val bookmarks = service.apiInterface.addBookmark(
            token, headers, body
        ) as ArrayList<Any?>
        // Without post_ids or a database the local update is skipped, and a non-list value makes
        // the cast throw.
        @Suppress("UNCHECKED_CAST")
        val postIdsObj = body["post_ids"] as ArrayList<Any?>?
        if (postIdsObj != null) {
            service.database?.commonDao()?.updateBookmark(postIdsObj, 1)
        }
        return bookmarks
    }
}
