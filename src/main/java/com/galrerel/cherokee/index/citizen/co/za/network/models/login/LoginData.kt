package com.galrerel.cherokee.index.citizen.co.za.network.models.login

/** The token pair the store gives on login or registration. */
data class LoginData(
    var token_type: String? = null,
    var access_token: String? = null,
    var refresh_token: String? = null,
    var expires_in: Long? = null
)

/** The answer to a user check. */
data class VerifyUserData(var user_login: String? = null, var user_email: String? = null)
