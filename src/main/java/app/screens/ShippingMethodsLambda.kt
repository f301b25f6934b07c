package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.Resource

/**
 * Shows the store's answer for the shipping methods on the shipping-method screen. [taxValue] is
 * the cart's tax display setting ("incl" or "excl") the costs were asked with.
 */
class ShippingMethodsLambda(private val fragment: ShippingFragment, val taxValue: String) : (Resource<*>?) -> Unit {
    override fun invoke(result: Resource<*>?) = fragment.showMethods(result)
}
