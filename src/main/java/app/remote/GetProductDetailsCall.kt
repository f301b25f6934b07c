package app.remote

class GetProductDetailsCall(
    private val repo: ApiRepository2,
    private val productId: String
) {
    /**
     * Fetches by productId, with the repository's default headers.
     */
    suspend operator fun invoke() =
        repo.api.getProductDetails(productId, repo.getHeaders())
}
