/*
 * Refreshes the cart count on the home title bar when told the cart changed. It reads the count
 * from ApiData, then asks the host HomeActivity to update its badge.
 */
package app.screens

import android.view.View

import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class CartBadgeUpdater(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(changed: Boolean?) {
        // A false flag leaves the badge alone, and a null one throws.
        if (changed!!) {
            val cartProductCount =
                ApiData.instance.getCartProducts(fragment.requireContext()).size

            // An empty cart hides the text, while three items would show "3"; both paths then
            // refresh the activity badge.
            if (cartProductCount == 0) {
                fragment.binding
                    .amsTitleBar
                    .setCartText("0", View.GONE)
                (fragment.activity as HomeActivity).updateCartBadge()
            } else {
                fragment.binding
                    .amsTitleBar
                    .setCartText(
                        cartProductCount.toString(),
                        View.VISIBLE,
                    )
                (fragment.activity as HomeActivity).updateCartBadge()
            }
        }
    }
}
