package com.galrerel.cherokee.index.citizen.co.za.network.models.shipping

import com.galrerel.cherokee.index.citizen.co.za.network.models.order.ProductItems
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping

/** A coupon applied to the order. */
data class Coupons(var code: String? = null, var amount: String? = null)

/** Asks for the shipping methods of an address and cart. */
data class ShippingMethodModel(
    var shipping: Shipping? = null,
    var lineItems: Any? = null,
    var productItems: Any? = null
)

data class ShippingMethodResponse(
    var id: String? = null,
    var method_id: String? = null,
    var title: String? = null,
    var cost: String? = null
)
