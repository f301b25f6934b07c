package com.galrerel.cherokee.index.citizen.co.za.network.models.customerLanguage

/** A language the app can show. */
data class CustomerLanguageModel(var systemCode: String = "", var code: String = "", var name: String = "")
