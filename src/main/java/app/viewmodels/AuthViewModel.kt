package app.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** The customer's session as the purchase screens end it. */
class AuthViewModel(application: Application) : AndroidViewModel(application) {
    /** Forgets the customer: not logged in, no login data or profile kept. */
    fun logout() {
        getApplication<Application>().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("isLoggedIn", false).remove("login_data").remove("user_profile_data").apply()
    }
}
