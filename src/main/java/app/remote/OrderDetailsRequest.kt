/*
 * Fetches one order's details by sending the order id, the commerce repository's headers and the
 * details model to the API.
 */
package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.order.GetOrderDetails

class OrderDetailsRequest(
    private val repository: CommerceRepository,
    private val orderId: String,
    private val details: GetOrderDetails
) {
    suspend operator fun invoke(): Any? {
        val headers = repository.getHeaders()
        return repository.api.getOrderDetails(orderId, headers, details)
    }
}
