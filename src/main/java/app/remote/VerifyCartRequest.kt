/*
 * Verifies cart items by sending the items, the token and the shop repository's headers to the
 * API, returning its untyped result.
 */
package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.VerifyCartItems

class VerifyCartRequest(
    private val repository: ShopRepository,
    private val items: VerifyCartItems,
    private val token: String
) {
    suspend operator fun invoke(): Any? {
        val headers = repository.getHeaders()
        return repository.apiInterface.verifyCartItems(items, token, headers)
    }
}
