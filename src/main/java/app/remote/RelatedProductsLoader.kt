/*
 * Fetches the related products of one product from the API, without caching.
 */
package app.remote


class RelatedProductsLoader(
    private val source: ProductDetailsRepository,
    private val productId: String
) {
    suspend fun load() = source.api.getRelatedProducts(
        productId, source.getHeaders()
    )
}
