package com.galrerel.cherokee.index.citizen.co.za.network.models.order

/** An order as the store returns it. */
data class CreateOrderResponse(
    var id: Long = 0,
    var status: String? = null,
    var date_created: String? = null,
    var order_checkout_payment_url: String? = null,
    var payment_url: String? = null,
    var line_items: List<Any>? = null,
    var currency_symbol: String? = null,
    var total: String? = null,
    var shipping_total: String? = null,
    var total_tax: String? = null,
    var discount_total: String? = null
)

/** Asks for one order's details. */
data class GetOrderDetails(var order_id: String? = null)

data class ProductItems(var product_id: String = "", var quantity: Int = 0)
