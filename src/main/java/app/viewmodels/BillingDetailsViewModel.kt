package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.safeApiCall
import app.remote.ProfileService
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

/** View model of the billing details: saves the addresses to the user's profile. */
class BillingDetailsViewModel(val repository: ProfileService) : ViewModel() {
    /** The saved profile as the screen reads it: JSON text with code 200, billing and shipping. */
    data class ProfileResponse(val data: String?)

    val profileResponse = MutableLiveData<Resource<ProfileResponse>>()

    suspend fun updateBillingInfo(url: String, token: String, body: HashMap<String, Any>) {
        profileResponse.value = safeApiCall {
            val gson = GsonBuilder().serializeNulls().create()
            val profile = gson.toJsonTree(repository.api.editUserProfile(url, repository.getHeaders(token), body)) as JsonObject
            profile.addProperty("code", 200)
            ProfileResponse(gson.toJson(profile))
        }
    }
}
