/*
 * Removes a bookmark through the API, then clears the bookmark flag for the affected posts in the
 * local database.
 */
package app.remote

data class PostListBookmarkRemover(val repository: PostListRepository, val postId:String, val authToken:String, val body:HashMap<String, Any>){
    suspend operator fun invoke(): ArrayList<Any> {
        val headers = repository.getHeaders(authToken)
        val response = repository.apiInterface.removeBookmark(
            postId,
            headers,
            body
        ) as ArrayList<Any>
        // The cache is updated from the request body's post_ids, not from the response. The update
        // is skipped when that entry is absent or the database is null.
        val postIds = body["post_ids"] as ArrayList<String>?
        if (postIds != null) repository.database?.commonDao()?.updateBookmark(postIds, 0)
        return response
    }
}
