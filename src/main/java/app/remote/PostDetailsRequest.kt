/*
 * Fetches post details by sending the token, the content repository's headers and the caller's
 * body map to the API.
 */
package app.remote

class PostDetailsRequest(
    private val repository: ContentRepository,
    private val token: String,
    private val body: HashMap<String, Any?>
) {
    suspend operator fun invoke(): Any? {
        val headers = repository.getHeaders()
        return repository.apiInterface.getPostDetails(token, headers, body)
    }
}
