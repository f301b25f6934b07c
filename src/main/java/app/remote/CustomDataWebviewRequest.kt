/*
 * Fetches data for one custom webview by passing its id and the content repository's headers to
 * the API.
 */
package app.remote

class CustomDataWebviewRequest(
    private val repository: ContentRepository,
    private val webviewId: String
) {
    suspend operator fun invoke(): Any? {
        val headers = repository.getHeaders()
        return repository.apiInterface.getCustomDataWebview(webviewId, headers)
    }
}
