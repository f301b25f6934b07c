package com.galrerel.cherokee.index.citizen.co.za.network.models.cart

import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

/** One cart line as the app keeps it. */
data class CartProductItem(
    var id: Long = 0,
    var variationId: String? = null,
    var name: String? = null,
    var quantity: String = "1",
    var price: String = "",
    var oldPrice: String = "",
    var points: String? = null,
    var attributes: List<Any>? = null,
    var originalProduct: Value? = null
)

/** A coupon of the store. */
data class CouponModelElement(
    var id: Long? = null,
    var code: String? = null,
    var amount: String? = null,
    var discount_type: String? = null,
    var free_shipping: Boolean? = null
)

/** The cart lines sent for a stock and price check. */
data class VerifyCartItems(var line_items: List<VerifyCartLine> = emptyList())

data class VerifyCartLine(var product_id: String = "", var variation_id: String? = null, var quantity: Int = 0)

/** The store's answer to a cart check: each line with its stock. */
data class VerifyCartItemsResponse(var line_items: List<VerifiedLine> = emptyList())

data class VerifiedLine(
    var product_id: String = "",
    var variation_id: String? = null,
    var stock_quantity: Int? = null,
    var stock_status: String? = null
)
