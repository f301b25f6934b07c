package com.galrerel.cherokee.index.citizen.co.za.network

import com.galrerel.cherokee.index.citizen.co.za.network.response.ErrorBody

/** The outcome of a store request: its value, or why it failed. */
sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()

    /** isNetworkError: the store could not be reached; errorCode/errorBody: what it answered. */
    open class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?
    ) : Resource<Nothing>()

    /** A failure for want of a connection. */
    object Network : Failure(true, null, null)
}
