package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.callbacks.safeApiCall
import app.paging.ListPagingSource
import app.remote.ApiHolder
import app.screens.AboutFragment
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.GetOrderDetails
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** View model of the checkout's order, the orders list and the order details. */
class OrderDetailsViewModel(val repository: ApiHolder) : ViewModel() {
    /** The order created by [postOrder]. */
    val orderResult = MutableLiveData<Resource<CreateOrderResponse?>>()
    /** The order as the store holds it now, from [fetchOrder]. */
    val orderDetails = MutableLiveData<Resource<CreateOrderResponse?>>()
    /** The orders of the logged-in customer, 20 a page (set by [orders]). */
    lateinit var dataFlow: Flow<PagingData<Any>>

    fun orders(fragment: AboutFragment, url: String, token: String): Flow<PagingData<Any>> {
        dataFlow = Pager(PagingConfig(pageSize = 20)) {
            ListPagingSource(repository, url, HashMap(), token, fragment)
        }.flow.cachedIn(viewModelScope)
        return dataFlow
    }

    fun postOrder(url: String, body: HashMap<String, Any>, token: String) = viewModelScope.launch {
        orderResult.value = safeApiCall { repository.api.createOrder(url, repository.getHeaders(token), body) }
    }

    /** A guest has no login: [key] (the order's key from the order answer) lets the store show the order. */
    fun fetchOrder(url: String, token: String, orderId: String, key: String? = null) = viewModelScope.launch {
        orderDetails.value = safeApiCall {
            val json = repository.api.getOrderDetails(url, repository.getHeaders(token), GetOrderDetails(orderId, key))
            Gson().fromJson(json, CreateOrderResponse::class.java)
        }
    }
}
