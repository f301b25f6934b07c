/*
 * Fetches the variations of the product with productId, using argument-free headers.
 */
package app.remote

class GetProductVariationsCall(
    private val repo: ProductDetailsRepository,
    private val productId: String
) {
    suspend operator fun invoke() =
        repo.api.getProductVariations(productId, repo.getHeaders())
}
