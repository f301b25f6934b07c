/*
 * Click handler for a cart item's wishlist icon. When the stored login flag is false, it resets
 * the fragment's auth helper and shows LoginFragment. Otherwise it gives haptic feedback, checks
 * whether the item's id is in the stored wishlist, and removes or adds it. An ImageToggler is
 * passed so the icon can be updated afterwards.
 */
package app.screens

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem

class WishListClickCallback(
    private val fragment: CartFragment,
    private val cartItem: CartProductItem,
    private val wishListIcon: ImageView
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when {
            // A missing isLoggedIn key reads as false, so a fresh install is treated as logged
            // out.
            !fragment.requireContext()
                .getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                )
                .getBoolean("isLoggedIn", false) -> {
                fragment.authHelper.reset()
                fragment.showFragment(LoginFragment())
            }
            else -> {
                p1.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                val wishListData =
                    ApiData.getInstance().getWishListData(fragment.requireContext())
                        .contains(cartItem.id.toString())
                if (wishListData) {
                    // The toggler is built with 0 for the remove path and 1 for the add path
                    // below, so each path gets its own mode.
                    fragment.removeFromWishList(
                        cartItem.id.toString(),
                        ImageToggler(wishListIcon, fragment, 0)
                    )
                } else {
                    fragment.addToWishList(
                        cartItem.id.toString(),
                        ImageToggler(wishListIcon, fragment, 1)
                    )
                }
            }
        }
    }
}
