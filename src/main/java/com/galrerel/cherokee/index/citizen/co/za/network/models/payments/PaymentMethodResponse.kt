package com.galrerel.cherokee.index.citizen.co.za.network.models.payments

data class PaymentMethodResponse(
    var id: String? = null,
    var title: String? = null,
    var method_title: String? = null,
    var description: String? = null,
    var enabled: Boolean? = null
)
