/*
 * Fetches page details by building a query map, then calling the API with the token and the
 * content repository's headers.
 */
package app.remote

class PageDetailsRequest(
    private val repository: ContentRepository,
    private val token: String,
    private val pageId: String,
    private val pageTitle: String
) {
    suspend operator fun invoke(): Any? {
        val headers = repository.getHeaders()
        val queries = mutableMapOf<String, String>()
        // The page id is sent under both include[] and page_id, and an empty title is left out.
        queries["include[]"] = pageId
        queries["page_id"] = pageId
        if (pageTitle.isNotEmpty()) {
            queries["page_title"] = pageTitle
        }
        return repository.apiInterface.getPageDetails(token, headers, queries)
    }
}
