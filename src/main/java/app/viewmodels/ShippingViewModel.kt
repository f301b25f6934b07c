/*
 * Fetches the shipping methods the store offers for one ShippingMethodModel and publishes them as
 * a Resource in one LiveData.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ShippingMethodsCall
import app.remote.ShippingService
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.ShippingMethodModel
import kotlinx.coroutines.launch

/** View model of the shipping step: the methods the store offers for an address and cart. */
class ShippingViewModel(val repository: ShippingService) : ViewModel() {
    val shippingMethods = MutableLiveData<Resource<*>>()

    fun fetchShippingMethods(url: String, shippingMethodModel: ShippingMethodModel) = viewModelScope.launch {
        // Each call builds a new ShippingMethodsCall; when calls overlap, whichever finishes last
        // sets the value.
        shippingMethods.value = safeApiCall { ShippingMethodsCall(repository, url, shippingMethodModel).call() }
    }
}
