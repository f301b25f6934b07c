package app.ui.list

import app.screens.CartFragment
import app.screens.ProductDetailsFragment
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

/** A cart line tapped: opens its product's details ([attributes] are the line's chosen options). */
fun CartFragment.openProductDetails(product: Value, attributes: List<Any>?) =
    showFragment(ProductDetailsFragment.newInstance(product.id.toString()))
