package com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields

/** Extra checkout fields configured in the store. */
data class CheckoutFieldData(var fields: List<CheckoutField>? = null)

data class CheckoutField(
    var name: String = "",
    var label: String? = null,
    var type: String? = null,
    var required: Boolean = false,
    var enabled: Boolean = true,
    var options: List<MultipleOptionData>? = null
)

/** A key and value sent as order meta data. */
data class MetaDataField(var key: String = "", var value: String = "")

data class MultipleOptionData(
    var name: String = "",
    var label: String = "",
    var value: String = ""
) {
    var isSelected: Boolean = false
}
