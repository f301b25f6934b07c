/*
 * Removes an item from a wish list; here the wish-list id is the first argument and the user id
 * builds the headers, the reverse of adding.
 */
package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist.AddWishList

class WishListRemover(
    private val repository: ProductDetailsRepository,
    private val userId: String,
    private val wishListId: String,
    private val wishListItem: AddWishList
) {
    suspend fun remove() = repository.api.removeFromWishList(wishListId, repository.getHeaders(userId), wishListItem)
}
