/*
 * Requests posts related to one post id, with the query parameters and default headers.
 */
package app.remote

class RelatedPostsFetcher(
    private val repository: PostRepository,
    private val postId: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend fun fetch() = repository.api.getRelatedPosts(postId, repository.getHeaders(), queryParams)
}
