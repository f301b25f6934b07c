/*
 * Handles a login result. On success it keeps the LoginData on the fragment, sets isLoggedIn in
 * private shared preferences, saves the data as JSON through ApiData and calls onLoginSuccess. On
 * failure it passes the server message, or a 401 string resource, to the language downloader with
 * an error callback and hides the progress bar.
 */
package app.screens

import android.content.Context
import android.view.View
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData

class LoginResultHandler(val fragment: LoginFragment) : Function1<Resource<*>?, Unit> {
    override fun invoke(resource: Resource<*>?) {
        resource?.let {
            when (it) {
                is Resource.Success -> {
                    fragment.loginData = it.value as LoginData
                    val prefs = fragment.requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    editor.putBoolean("isLoggedIn", true)
                    // apply writes in the background, and the flag is set before the login data is
                    // saved and onLoginSuccess runs.
                    editor.apply()
                    ApiData.getInstance().setLoginData(fragment.requireContext(), Gson().toJson(fragment.loginData))
                    fragment.onLoginSuccess()
                }
                is Resource.Failure -> {
                    AMSLanguageUtils.downloadLanguageModel(
                        it.errorBody?.message ?: fragment.getString(
                            R.string.ams_response_code_401
                        ),
                        ErrorLanguageCallback(fragment, 1)
                    )
                    fragment.binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }
    }
}
