/*
 * Wraps a nullable token object holding a nullable access token string.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.pusherResponse

data class PusherResponse(val token: PusherToken? = null)

data class PusherToken(val accessToken: String? = null)
