/*
 * Carries the cart's lines, total, virtual flag and metadata to the checkout screens as LiveData
 * that the cart sets. It also creates the order through postOrder. postOrder builds its own API
 * client on each call rather than using a repository, then puts the created order into
 * orderResponse as a Resource from safeApiCall.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ApiHolder
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.RemoteDataSource
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse
import kotlinx.coroutines.launch
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem

/** What the cart hands to the checkout screens (activity-scoped). */
class CheckoutViewModel : ViewModel() {
    val isVirtualCheckout = MutableLiveData<Boolean>()
    val totalAmount = MutableLiveData<Float>()
    val cartItems = MutableLiveData<MutableList<CartProductItem>>()
    val cartMetaData = MutableLiveData<ArrayList<HashMap<String, List<Value>>>>()
    /**
     * A read-only view of cartMetaData for observers; writes go through cartMetaData.
     */
    val cartMetaDataSource: LiveData<ArrayList<HashMap<String, List<Value>>>> get() = cartMetaData
    /** The in-app purchase order [postOrder] created. */
    val orderResponse = MutableLiveData<Resource<CreateOrderResponse?>>()

    fun postOrder(url: String, body: Map<String, Any?>, token: String) = viewModelScope.launch {
        // A new client is built for each order, so none of it is kept after the call.
        val store = ApiHolder(RemoteDataSource().buildApi(ApiInterface::class.java))
        orderResponse.value = safeApiCall { store.api.createOrder(url, store.getHeaders(token), body) }
    }
}
