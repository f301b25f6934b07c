/*
 * Backs the password, profile-edit and delete-account screens. Each method sends one request to
 * the account repository and puts the Resource built by safeApiCall into its own LiveData.
 * changePassword, updateProfile and getUserProfile launch on viewModelScope. deleteUser suspends
 * instead, so the caller must run it from a coroutine of its own, as DeleteUserCoroutine does.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.UserAccountRepository
import app.remote.changePasswordRequest
import app.remote.deleteUserRequest
import app.remote.editProfileRequest
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import kotlinx.coroutines.launch

/** View model of the password, profile-edit and delete-account screens. */
class ChangePasswordState(val repository: UserAccountRepository) : ViewModel() {
    val changePasswordResult = MutableLiveData<Resource<*>>()
    val profileResult = MutableLiveData<Resource<*>>()
    val deleteUserResult = MutableLiveData<Resource<*>>()
    val userProfileResult = MutableLiveData<Resource<*>>()

    /** url: the change-password endpoint; token: "token_type access_token". */
    fun changePassword(url: String, token: String, body: HashMap<String, String>) = viewModelScope.launch {
        changePasswordResult.value = safeApiCall { repository.changePasswordRequest(url, token, body) }
    }

    fun updateProfile(url: String, auth: String, body: HashMap<String, String>) = viewModelScope.launch {
        profileResult.value = safeApiCall { repository.editProfileRequest(url, auth, body) }
    }

    /**
     * deleteUserResult is set from the caller's coroutine with a direct assignment, so that
     * coroutine must run on the main thread.
     */
    suspend fun deleteUser(url: String, userId: String, token: String) {
        deleteUserResult.value = safeApiCall { repository.deleteUserRequest(url, userId, token) }
    }

    fun getUserProfile(url: String, auth: String) = viewModelScope.launch {
        userProfileResult.value = safeApiCall { repository.apiService.getUserProfile(url, repository.getHeaders(auth)) }
    }
}
