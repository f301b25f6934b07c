/*
 * Fetches one product's details by productId, using the repository's argument-free headers.
 */
package app.remote

class GetProductDetailsCall(
    private val repo: ProductDetailsRepository,
    private val productId: String
) {
    suspend operator fun invoke() =
        repo.api.getProductDetails(productId, repo.getHeaders())
}
