/*
 * Sends a forgot-password request for one email and publishes the outcome as a nullable Resource
 * in one LiveData that the screen observes.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.AccountRepository
import app.remote.forgotPasswordRequest
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch

/** View model of the forgot-password screen. */
class ForgotPasswordViewModel(val repository: AccountRepository) : ViewModel() {
    val forgotPasswordResult = MutableLiveData<Resource<Any?>?>()

    fun forgotPassword(url: String, email: String) = viewModelScope.launch {
        // The request goes through the repository's forgotPasswordRequest extension; each result
        // replaces the previous value when it arrives.
        forgotPasswordResult.value = safeApiCall { repository.forgotPasswordRequest(url, email) }
    }
}
