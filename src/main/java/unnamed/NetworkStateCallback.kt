package unnamed

import android.net.ConnectivityManager
import android.net.Network
import com.galrerel.cherokee.index.citizen.co.za.utility.OnNetworkStatusChangeListener

/** Tells the listener when a network comes up or goes away. */
class NetworkStateCallback(private val listener: OnNetworkStatusChangeListener) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) = listener.onNetworkStatusChanged(true)

    override fun onLost(network: Network) = listener.onNetworkStatusChanged(false)
}
