package app.screens

import app.common.AttributeValue
import com.android.billingclient.api.SkuDetails

/**
 * The product list's purchase check: a SKU the store sells goes on to the purchase (logged in) or
 * to login; no SKU, or no store, is "not paid" for [callback].
 */
class PurchaseResultCallback(
    private val callback: BooleanCallback,
    private val isLoggedIn: Boolean,
    private val productId: String,
    private val fragment: ProductListFragment,
) {
    operator fun invoke(result: Pair<Boolean, SkuDetails?>) {
        val details = result.second
        when {
            !result.first || details == null -> callback(false)
            !isLoggedIn -> fragment.showFragment(LoginFragment())
            else -> fragment.startPurchase(productId, details)
        }
    }

    operator fun invoke(result: AttributeValue) = invoke(Pair(result.enabled, null))
}

/** The profile screen's purchase check: the (found, SkuDetails) answer goes to [callback]. */
class PurchaseViewModel(private val callback: (Pair<Boolean, SkuDetails?>) -> Unit) {
    operator fun invoke(result: Pair<Boolean, SkuDetails?>) = callback(result)

    operator fun invoke(result: AttributeValue) = invoke(Pair(result.enabled, null))
}
