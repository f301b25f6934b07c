package app.ui.list

import android.widget.TextView
import app.screens.CartFragment
import app.screens.ProductDetailsFragment
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

// Names under which ActionHandler reaches views and members that the screens hold under others.

/** Shows [count] with the given visibility (View.GONE for an empty cart). */
internal fun TextView.setCartText(count: String, visibility: Int) {
    text = count
    this.visibility = visibility
}

internal fun HomeActivity.refreshCartCount() = updateCartBadge()

/** A cart line tapped (ActionHandler 9): the product's own screen opens; the line's chosen attributes stay in the cart. */
internal fun CartFragment.openProductDetails(product: Value, attributes: List<Any>?) =
    showFragment(ProductDetailsFragment.newInstance(product.id.toString()))
