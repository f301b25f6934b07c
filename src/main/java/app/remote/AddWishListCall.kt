/*
 * Sends an add-wishlist request with the token, the repository's headers for apId and the
 * AddWishList body, returning the api result.
 */
package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist.AddWishList

class AddWishListCall(
    private val repo: ProductDetailsRepository,
    private val token: String,
    private val apId: String,
    private val body: AddWishList
) {
    suspend operator fun invoke() =
        repo.api.addWishList(
            token,
            repo.getHeaders(apId),
            body
        )
}
