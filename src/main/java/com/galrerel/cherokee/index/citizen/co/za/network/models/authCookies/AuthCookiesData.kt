package com.galrerel.cherokee.index.citizen.co.za.network.models.authCookies

data class AuthCookiesData(var cookies: List<String>? = null)
