/*
 * Gson model of a cookie list; cookies stays null when the JSON lacks it.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.authCookies

data class AuthCookiesData(val cookies: List<String>? = null)
