/*
 * Submits an order body to the api with the token and apId-specific headers, returning the api
 * response unchanged.
 */
package app.remote

class CreateOrderCall(
    private val repo: ProductDetailsRepository,
    private val token: String,
    private val apId: String,
    private val body: HashMap<String, Any>
) {
    suspend operator fun invoke() =
        repo.api.createOrder(
            token,
            repo.getHeaders(apId),
            body
        )
}
