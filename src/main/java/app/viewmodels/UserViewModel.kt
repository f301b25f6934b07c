package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData

/** The signed-in user as the account screens share it (activity scope). */
class UserViewModel : ViewModel() {
    val loggedIn = MutableLiveData<Boolean>()
    val logoutEvent = MutableLiveData<Boolean?>()
    /** The profile the account screen shows. */
    val profileFlowCoordinator = MutableLiveData<UserProfileData?>()

    fun clearSession() {
        loggedIn.value = false
        profileFlowCoordinator.value = null
    }

    /** Before the login screen opens: no half-kept session stays. */
    fun reset() = clearSession()

    fun onLoginRequested() = reset()
}
