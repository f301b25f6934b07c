package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist.AddWishList

/**
 * The receiver is DashboardRepository, which must provide apiService and apiHeaders.
 */
suspend fun DashboardRepository.addWishListRequest(
    token: String,
    productId: String,
    body: AddWishList
) =
    apiService.addWishList(
        token,
        getHeaders(productId),
        body
    )
