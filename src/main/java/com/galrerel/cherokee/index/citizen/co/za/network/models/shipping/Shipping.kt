package com.galrerel.cherokee.index.citizen.co.za.network.models.shipping

import com.galrerel.cherokee.index.citizen.co.za.network.models.order.ProductItems
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping

/** A coupon applied to the order. */
data class Coupons(var code: String? = null, var amount: String? = null)

/** Asks for the shipping methods of an address and cart. */
data class ShippingMethodModel(
    val shipping: Shipping? = null,
    val lineItems: Any? = null,
    val productItems: Any? = null
)

data class ShippingMethodResponse(
    val id: String? = null,
    val method_id: String? = null,
    val title: String? = null,
    val cost: String? = null
)
