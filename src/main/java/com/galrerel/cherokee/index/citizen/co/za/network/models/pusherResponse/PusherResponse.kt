package com.galrerel.cherokee.index.citizen.co.za.network.models.pusherResponse

/** What the sign-in channel sends once the admin has signed in: the admin's access token. */
data class PusherResponse(val token: Token? = null) {
    data class Token(val accessToken: String? = null)
}
