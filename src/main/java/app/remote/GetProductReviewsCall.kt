/*
 * Fetches product reviews for apId; this api method takes the body before the headers, unlike the
 * other calls.
 */
package app.remote

class GetProductReviewsCall(
    private val repo: ProductDetailsRepository,
    private val apId: String,
    private val body: HashMap<String, Any>
) {
    suspend operator fun invoke() =
        repo.api.getProductReviews(
            apId,
            body,
            repo.getHeaders()
        )
}
