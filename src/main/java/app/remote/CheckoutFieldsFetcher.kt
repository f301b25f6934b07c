/*
 * Requests the checkout fields for one user, using the repository's default headers.
 */
package app.remote

class CheckoutFieldsFetcher(
    private val repository: CheckoutRepository,
    private val userId: String
) {
    suspend fun fetch() = repository.api.getCheckoutFields(userId, repository.getHeaders())
}
