import android.net.ConnectivityManager
import android.net.Network
import app.ui.adapter.TaggedWrapper
import com.obvomex.baselibrary.utils.NetworkViewModel

/** Puts whether a network is up into the NetworkViewModel that the wrapper holds. */
class NetworkStatusCallback(private val wrapper: TaggedWrapper) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) = (wrapper.value as NetworkViewModel).networkConnection.postValue(true)

    override fun onLost(network: Network) = (wrapper.value as NetworkViewModel).networkConnection.postValue(false)
}
