package com.galrerel.cherokee.index.citizen.co.za.network.models.iap

/** A Google Play purchase sent to the store for checking. */
data class IAPModel(
    var product_id: String? = null,
    var purchase_token: String? = null,
    var order_id: String? = null,
    var package_name: String? = null
)
