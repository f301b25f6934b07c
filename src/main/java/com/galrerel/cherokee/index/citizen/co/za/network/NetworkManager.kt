/*
 * Asks the system ConnectivityManager for the capabilities of the active network.
 */
package com.galrerel.cherokee.index.citizen.co.za.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells whether the device has a working internet connection. */
class NetworkManager(private val context: Context) {
    fun isConnectedToInternet(): Boolean {
        // No service, no active network or no capabilities each give false. A true result means
        // the network offers internet, not that a request will succeed.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
