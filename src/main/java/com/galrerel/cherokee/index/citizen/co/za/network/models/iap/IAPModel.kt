package com.galrerel.cherokee.index.citizen.co.za.network.models.iap

/** A Google Play purchase sent to the store for checking. */
data class IAPModel(
    val product_id: String? = null,
    val purchase_token: String? = null,
    val order_id: String? = null,
    val package_name: String? = null
)
