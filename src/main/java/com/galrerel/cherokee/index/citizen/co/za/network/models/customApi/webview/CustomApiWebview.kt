package com.galrerel.cherokee.index.citizen.co.za.network.models.customApi.webview

/** A custom page shown in a web view. */
data class CustomApiWebview(val link: String? = null)
