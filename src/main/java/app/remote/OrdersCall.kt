/*
 * Fetches all orders for a user with token headers and a caller-supplied map.
 */
package app.remote

class OrdersCall(
    private val service: ApiHolder,
    private val userId: String,
    private val token: String,
    private val headers: Map<String, Any?>,
) {
    suspend fun call() = service.api.getAllOrders(userId, service.getHeaders(token), headers)
}
