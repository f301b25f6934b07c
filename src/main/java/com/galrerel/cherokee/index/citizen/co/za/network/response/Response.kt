package com.galrerel.cherokee.index.citizen.co.za.network.response

import com.obvomex.baselibrary.myapp.AMSAllAppValue

/** The JSON body of a failed request. */
data class ErrorBody(val code: Any? = null, val message: String? = null)

/** The admin's apps. */
data class AllAppsResponse(val data: List<AMSAllAppValue>? = null)
