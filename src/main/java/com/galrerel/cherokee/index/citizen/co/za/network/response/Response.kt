package com.galrerel.cherokee.index.citizen.co.za.network.response

/** The JSON body of a failed request. */
data class ErrorBody(var code: Any? = null, var message: String? = null)

/** The admin's apps. */
data class AllAppsResponse(var data: List<Any>? = null)
