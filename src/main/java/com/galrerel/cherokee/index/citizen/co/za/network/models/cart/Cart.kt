package com.galrerel.cherokee.index.citizen.co.za.network.models.cart

import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

/** One cart line as the app keeps it. */
data class CartProductItem(
    val id: Long = 0,
    val variationId: String? = null,
    val name: String = "",
    var quantity: String = "1",
    val price: String = "",
    val oldPrice: String = "",
    val points: String? = null,
    val attributes: List<Any>? = null,
    val originalProduct: Value? = null
)

/** A coupon of the store. */
data class CouponModelElement(
    val id: Long? = null,
    val code: String? = null,
    val amount: String? = null,
    val discount_type: String? = null,
    val free_shipping: Boolean? = null
)

/** The cart lines sent for a stock and price check. */
data class VerifyCartItems(val line_items: List<VerifyCartLine> = emptyList())

data class VerifyCartLine(val product_id: String = "", val variation_id: String? = null, val quantity: Int = 0)

/** The store's answer to a cart check: each line with its stock. */
data class VerifyCartItemsResponse(val line_items: List<VerifiedLine> = emptyList())

data class VerifiedLine(
    val product_id: String = "",
    val variation_id: String? = null,
    val stock_quantity: Int? = null,
    val stock_status: String? = null
)
