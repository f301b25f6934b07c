/*
 * Runs the login flow's account requests: sign-in, registration, email verification, profile fetch
 * and auth-cookie fetch. Each method launches one coroutine in viewModelScope and sends its
 * request with headers from the repository. The safeApiCall result goes to that method's own
 * LiveData. The requests are independent, so the screen decides their order, for example logging
 * in before it passes a token to getUserProfile.
 */
package app.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.AccountRepository
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.authCookies.AuthCookiesData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.VerifyUserData
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch

/** View model of the login screen. */
class LoginViewModel(val repository: AccountRepository, application: Application) : AndroidViewModel(application) {
    val loginResult = MutableLiveData<Resource<LoginData?>?>()
    val registerResult = MutableLiveData<Resource<LoginData?>?>()
    val verifyResult = MutableLiveData<Resource<VerifyUserData?>?>()
    val profileResult = MutableLiveData<Resource<UserProfileData>?>()
    val authCookiesResult = MutableLiveData<Resource<AuthCookiesData?>?>()

    fun login(url: String, body: Map<String, String>) = viewModelScope.launch {
        // getHeaders() is called without a token here, as it is for registration and verification,
        // unlike getUserProfile and wpLogin.
        loginResult.value = safeApiCall { repository.apiService.login(url, repository.getHeaders(), body) }
    }

    fun registerUser(url: String, body: Map<String, Any?>) = viewModelScope.launch {
        registerResult.value = safeApiCall { repository.apiService.registerUser(url, repository.getHeaders(), body) }
    }

    fun verifyUser(url: String, email: String) = viewModelScope.launch {
        // The body is a map with one entry, whose key is email.
        verifyResult.value = safeApiCall { repository.apiService.verifyUser(url, repository.getHeaders(), mapOf("email" to email)) }
    }

    fun getUserProfile(url: String, auth: String) = viewModelScope.launch {
        // The !! gives the answer the non-null type that profileResult holds; a null answer throws
        // NullPointerException inside the safeApiCall block.
        profileResult.value = safeApiCall { repository.apiService.getUserProfile(url, repository.getHeaders(auth))!! }
    }

    /** Fetches the WordPress auth cookies of the signed-in user (auth: "token_type access_token"). */
    fun wpLogin(url: String, auth: String) = viewModelScope.launch {
        authCookiesResult.value = safeApiCall { repository.apiService.getAuthCookies(url, repository.getHeaders(auth)) }
    }
}
