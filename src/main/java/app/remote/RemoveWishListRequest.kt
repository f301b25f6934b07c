/*
 * Removes a wishlist item; productId is the first argument and token goes into getHeaders, the
 * reverse of addWishListRequest.
 */
package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist.AddWishList

suspend fun ProductRepository.removeWishListRequest(
    token: String,
    productId: String,
    body: AddWishList
) =
    apiService.removeFromWishList(
        productId,
        getHeaders(token),
        body
    )
