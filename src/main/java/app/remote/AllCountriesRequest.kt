/*
 * Fetches all countries by calling the API with the token and the shop repository's headers.
 */
package app.remote

class AllCountriesRequest(
    private val repository: ShopRepository,
    private val token: String
) {
    suspend operator fun invoke(): Any? {
        val headers = repository.getHeaders()
        return repository.apiInterface.getAllCountries(token, headers)
    }
}
