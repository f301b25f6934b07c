/*
 * Observes the bottom sheet's visibility; each time it turns visible, it reloads the cart from
 * ApiData into the fragment's cart adapter and shows the cart layout only if the cart has items.
 */
package app.screens

import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem

class CartVisibilityObserver(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(isBottomSheetVisible: Boolean) {
        // Hiding the sheet does nothing, so the adapter and layout keep their last state.
        if (isBottomSheetVisible) {
            // The adapter is a lateinit property and may not be set up yet
            val cartAdapter = try {
                fragment.cartProductsAdapter
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            // Without an initialized adapter the whole refresh is skipped, including the layout
            // visibility.
            cartAdapter?.let { adapter ->
                val cartItems: MutableList<CartProductItem> = ApiData.getInstance().getCartProducts(fragment.requireContext())
                adapter.setItems(cartItems)
                val cartLayoutParent: View = fragment.mCartLayoutParent
                // An empty cart hides the parent layout with GONE, so it takes no space.
                if (cartItems.isNotEmpty()) {
                    cartLayoutParent.visibility = View.VISIBLE
                } else {
                    cartLayoutParent.visibility = View.GONE
                }
            }
        }
    }
}
