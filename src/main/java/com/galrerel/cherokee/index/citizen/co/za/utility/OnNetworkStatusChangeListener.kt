package com.galrerel.cherokee.index.citizen.co.za.utility

/**
 * Hears when the device goes online or offline.
 */
interface OnNetworkStatusChangeListener {
    fun onNetworkStatusChanged(isConnected: Boolean)
}
