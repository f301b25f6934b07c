package com.galrerel.cherokee.index.citizen.co.za.network.models.customerLanguage

/** A language the app can show. */
data class CustomerLanguageModel(val systemCode: String = "", val code: String = "", val name: String = "")
