package com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields

import com.google.gson.annotations.SerializedName

/** Extra checkout fields configured in the store, per form. */
data class CheckoutFieldData(
    val checkout_billing_fields: List<CheckoutField>? = null,
    val checkout_shipping_fields: List<CheckoutField>? = null,
    val checkout_additional_fields: List<CheckoutField>? = null
)

/** One field; userInput holds what the customer typed. */
data class CheckoutField(
    val field_name: String? = null,
    val label: String? = null,
    val type: String? = null,
    val required: Boolean = false,
    @SerializedName("enabled") val isEnabled: Boolean = true,
    @SerializedName("default_field") val isDefaultField: Boolean = false,
    val options: List<MultipleOptionData>? = null
) {
    var userInput: String? = null
}

/** A key and value sent as order meta data. */
data class MetaDataField(val key: String = "", val value: String = "")

data class MultipleOptionData(
    val name: String = "",
    val label: String = "",
    val value: String = ""
) {
    var isSelected: Boolean = false
}
