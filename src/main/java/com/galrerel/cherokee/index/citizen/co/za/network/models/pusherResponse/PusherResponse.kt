package com.galrerel.cherokee.index.citizen.co.za.network.models.pusherResponse

data class PusherResponse(var token: PusherToken? = null)

data class PusherToken(var accessToken: String? = null)
