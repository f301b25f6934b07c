/*
 * Adds an item to a user's wish list; the wish-list id goes into the headers and the user id is
 * the first argument.
 */
package app.remote

import com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist.AddWishList

class WishListAdder(
    private val repository: WishListRepository,
    private val userId: String,
    private val wishListId: String,
    private val wishListItem: AddWishList
) {
    suspend fun add() = repository.api.addWishList(userId, repository.getHeaders(wishListId), wishListItem)
}
