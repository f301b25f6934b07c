/*
 * Models one payment method: its id, titles, description and nullable enabled flag.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.payments

data class PaymentMethodResponse(
    val id: String? = null,
    val title: String? = null,
    val method_title: String? = null,
    val description: String? = null,
    val enabled: Boolean? = null
)
