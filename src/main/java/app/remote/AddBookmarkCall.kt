/*
 * Sends a bookmark request to the api, then flags the body's post_ids in the local database and
 * returns the api's response.
 */
package app.remote

class AddBookmarkCall(
    private val repo: PostRepository,
    private val token: String,
    private val apId: String,
    private val body: HashMap<String, Any>
) {
    suspend operator fun invoke(): ArrayList<*>? {
        val update = repo.api.addBookmark(
            token,
            repo.getHeaders(apId),
            body
        ) as ArrayList<*>?

        val bookmarks = body["post_ids"] as ArrayList<*>?

        if (bookmarks != null) {
            // Runs only after the api call returns, and only when body holds post_ids.
            repo.db.commonDao()
                ?.updateBookmark(bookmarks, 1)
        }

        return update
    }
}
