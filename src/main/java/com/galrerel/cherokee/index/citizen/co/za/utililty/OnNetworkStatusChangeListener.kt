package com.galrerel.cherokee.index.citizen.co.za.utililty

/**
 * Hears when the device goes online or offline.
 */
interface OnNetworkStatusChangeListener {
    fun onNetworkStatusChanged(isConnected: Boolean)
}
