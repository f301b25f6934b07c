package app.remote

class BookmarkRemover(
    private val repository: PostRepository,
    private val userId: String,
    private val bookmarkId: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend fun remove(): ArrayList<Long>? {
        // bookmarkId feeds the headers, and userId is passed as the first call argument.
        val result = repository.api.removeBookmark(userId, repository.getHeaders(bookmarkId), queryParams)
        val unbookmarked = queryParams["post_ids"] as ArrayList<*>?
        if (unbookmarked != null) repository.db.commonDao().updateBookmark(unbookmarked, 0)
        return result
    }
}
