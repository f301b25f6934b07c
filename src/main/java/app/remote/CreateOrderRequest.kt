/*
 * Sends orderParams to the commerce API's createOrder at orderPath, with headers built from
 * customerId, and returns what that call yields.
 */
package app.remote

import java.util.HashMap

class CreateOrderRequest(
    private val repository: CommerceRepository,
    private val orderPath: String,
    private val customerId: String,
    private val orderParams: java.util.HashMap<String, Any?>
) {
    suspend operator fun invoke() =
        repository.api.createOrder(orderPath, repository.getHeaders(customerId), orderParams)
}
