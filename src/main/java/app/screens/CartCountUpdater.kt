package app.screens

import android.view.View
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

/**
 * Boolean subscriber that refreshes the cart badge of the [ProductDetailsFragment] and its host
 * [HomeActivity]. Reads `getCartProducts(context).size`, hides the badge at 0, otherwise shows
 * the badge with the count.
 */
internal class CartCountUpdater(private val fragment: ProductDetailsFragment) :
    (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        // A null flag throws; false returns without touching either badge.
        if (!p1!!) return
        val cartProducts = ApiData.instance.getCartProducts(fragment.requireContext())
        // For example, 3 cart products show the badge with "3", while 0 products hide it.
        if (cartProducts.size != 0) {
            // Update cart item count badge
            val homeActivity = fragment.activity as HomeActivity?
            homeActivity!!.updateCartBadge()
            // The host badge is refreshed before the local one. A host that is not a HomeActivity,
            // or a null binding, throws.
            val fragmentProductDetailsBinding = fragment.binding as FragmentProductDetailsBinding?
            val tvCartCount = fragmentProductDetailsBinding!!.tvCartCount
            tvCartCount.visibility = View.VISIBLE
            tvCartCount.text = cartProducts.size.toString()
        } else {
            // Update cart item count badge
            val homeActivity = fragment.activity as HomeActivity?
            homeActivity!!.updateCartBadge()
            val fragmentProductDetailsBinding = fragment.binding as FragmentProductDetailsBinding?
            val tvCartCount = fragmentProductDetailsBinding!!.tvCartCount
            tvCartCount.visibility = View.GONE
        }
    }


}
