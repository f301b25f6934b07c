/*
 * Calls getNewProduct, passing token, getHeaders(userId) and body unchanged.
 */
package app.remote

suspend fun ProductRepository.wishListFetchRequest(
    token: String,
    userId: String,
    body: Map<String, Any?>
) =
    apiService.getNewProduct(
        token,
        getHeaders(userId),
        body
    )
