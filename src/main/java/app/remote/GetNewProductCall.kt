/*
 * Posts the body to the new-product endpoint for apId, with headers that, unlike the order and
 * wishlist calls, take no apId.
 */
package app.remote

class GetNewProductCall(
    private val repo: ProductDetailsRepository,
    private val apId: String,
    private val body: HashMap<String, Any>
) {
    suspend operator fun invoke() =
        repo.api.getNewProduct(
            apId,
            repo.getHeaders(),
            body
        )
}
