/*
 * Keeps the outcome of saving a shipping address to the user's profile. updateShipping sends the
 * body with the token's headers on viewModelScope. safeApiCall wraps the answer as a Resource and
 * puts it in profileResponse for the screen to observe.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ShopRepository
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch

/** View model of the shipping address: saves it to the user's profile. */
class AddressViewModel(val repository: ShopRepository) : ViewModel() {
    val profileResponse = MutableLiveData<Resource<*>>()

    fun updateShipping(url: String, token: String, body: Map<String, Any?>) = viewModelScope.launch {
        // A later call overwrites the previous answer, so observers see only the latest one.
        profileResponse.value = safeApiCall { repository.apiInterface.editUserProfile(url, repository.getHeaders(token), body) }
    }
}
