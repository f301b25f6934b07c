/*
 * Requests shipping methods for a code, sending getHeaders() without a token and the shipping
 * model.
 */
package app.remote

class ShippingMethodsCall(
    private val service: ShippingService,
    private val code: String,
    private val shippingModel: com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.ShippingMethodModel,
) {
    suspend fun call() = service.api.getShippingMethods(code, service.getHeaders(), shippingModel)
}
