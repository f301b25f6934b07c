/*
 * Sends a cart item's new quantity as a string, then, once that suspending call returns, marks the
 * item's id as selected in the fragment's cart view model.
 */
package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem

class CartQuantityUpdater(
    private val fragment: CartFragment,
    private val cartItem: CartProductItem,
    val quantity: Int
) {
    suspend fun update() {
        ApiData.getInstance().setCartQuantityWithId(
            fragment.requireContext(),
            cartItem.id,
            quantity.toString()
        )
        val cartViewModel = fragment.cartViewModel
        cartViewModel.selectedId.value = cartItem.id
    }
}
