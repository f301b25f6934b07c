/*
 * Fetches the store's checkout fields from a url and publishes the outcome, wrapped by safeApiCall
 * as a Resource, in one LiveData that the editor screen observes.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.UserProfileService
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch

/** View model of the field editor: the store's checkout fields. */
class FieldEditorViewModel(val repository: UserProfileService) : ViewModel() {
    val checkoutFields = MutableLiveData<Resource<*>>()

    fun fetchCheckoutFields(url: String) = viewModelScope.launch {
        // viewModelScope runs on the main thread, so value can be set directly; if two calls
        // overlap, whichever finishes last sets the value.
        checkoutFields.value = safeApiCall { repository.api.getCheckoutFields(url, repository.getHeaders()) }
    }
}
