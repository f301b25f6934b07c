package app.remote

class BookmarkRemover(
    private val repository: PostRepository,
    private val userId: String,
    private val bookmarkId: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend fun remove(): ArrayList<Any>? {
        // bookmarkId feeds buildQueryMap, and userId is passed as the first call argument.
        val result = repository.api.removeBookmark(userId, repository.buildQueryMap(bookmarkId), queryParams)
        val unbookmarked = queryParams["post_ids"] as ArrayList<*>?
        return result
    }
}
