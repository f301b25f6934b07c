package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.CheckoutFieldsFetcher
import app.remote.CheckoutRepository
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch

/** View model of the checkout's extra fields: loads them, registers a guest's account, saves the profile. */
class AdditionalFieldViewModel(val repository: CheckoutRepository) : ViewModel() {
    val checkoutFields = MutableLiveData<Resource<*>>()
    val registerResponse = MutableLiveData<Resource<*>>()
    val profileResponse = MutableLiveData<Resource<*>>()
    val userProfile = MutableLiveData<Resource<*>>()

    fun fetchCheckoutFields(url: String) = viewModelScope.launch {
        checkoutFields.value = safeApiCall { CheckoutFieldsFetcher(repository, url).fetch() }
    }

    /** body: email, names, billing and shipping as the register endpoint takes them (empty password). */
    suspend fun registerAccount(url: String, body: MutableMap<String, Any?>) {
        registerResponse.value = safeApiCall { repository.api.registerUser(url, repository.getHeaders(), body) }
    }

    fun loadProfile(url: String, token: String) = viewModelScope.launch {
        userProfile.value = safeApiCall { repository.api.getUserProfile(url, repository.getHeaders(token)) }
    }

    fun updateProfile(url: String, token: String, body: Map<String, Any?>) = viewModelScope.launch {
        profileResponse.value = safeApiCall { repository.api.editUserProfile(url, repository.getHeaders(token), body) }
    }
}
