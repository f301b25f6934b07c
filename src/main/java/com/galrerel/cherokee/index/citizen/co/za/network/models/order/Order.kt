/*
 * Models orders: the store's order reply, a lookup request by order id and key, and a product id
 * with its quantity.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.order

/** An order as the store returns it. */
data class CreateOrderResponse(
    val id: Long = 0,
    val status: String? = null,
    val date_created: String? = null,
    val order_checkout_payment_url: String? = null,
    val payment_url: String? = null,
    val line_items: List<Any>? = null,
    val currency_symbol: String? = null,
    val total: String? = null,
    val shipping_total: String? = null,
    val total_tax: String? = null,
    val discount_total: String? = null,
    val order_key: String? = null
)

/** Asks for one order's details. */
data class GetOrderDetails(val order_id: String? = null, val order_key: String? = null)

/**
 * Mutable fields with empty and zero defaults, so an item can be built first and filled in
 * afterwards.
 */
data class ProductItems(var product_id: String = "", var quantity: Int = 0)
