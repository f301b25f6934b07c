package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse

/** The order the checkout or the orders list hands to the order details screen (activity-scoped). */
class SharedOrderStore : ViewModel() {
    val orderResponse = MutableLiveData<CreateOrderResponse>()
    val order: LiveData<CreateOrderResponse> get() = orderResponse
}
