package com.galrerel.cherokee.index.citizen.co.za.network.models.login

/** The token pair the store gives on login or registration. */
data class LoginData(
    val token_type: String? = null,
    val access_token: String? = null,
    val refresh_token: String? = null,
    val expires_in: Long? = null
)

/** The answer to a user check. */
data class VerifyUserData(val user_login: String? = null, val user_email: String? = null)
