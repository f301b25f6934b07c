/*
 * Fetches payment methods by calling the API with the token and the commerce repository's headers.
 */
package app.remote

class PaymentMethodsRequest(
    private val repository: CommerceRepository,
    private val token: String
) {
    suspend operator fun invoke(): Any? {
        val headers = repository.getHeaders()
        return repository.api.getPaymentMethods(token, headers)
    }
}
