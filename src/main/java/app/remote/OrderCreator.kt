/*
 * Posts an order body for a user, with headers built from the order key.
 */
package app.remote

class OrderCreator(
    private val repository: WishListRepository,
    private val userId: String,
    private val orderKey: String,
    private val orderBody: HashMap<String, Any>
) {
    suspend fun create() = repository.api.createOrder(userId, repository.getHeaders(orderKey), orderBody)
}
