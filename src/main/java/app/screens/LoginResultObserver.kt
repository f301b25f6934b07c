/*
 * Handles the login request result for LoginFragment. A failure has its message translated through
 * the language utilities, and the progress bar is hidden. A success stores the login data and
 * passes it to LoginFragment.handleLoginData only if the settings for the configured service allow
 * registration. Otherwise the progress bar is hidden and a translated message is sent to an
 * ErrorLanguageCallback.
 */
package app.screens

import android.view.View
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData

class LoginResultObserver(val fragment: app.screens.LoginFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val loginResult = p1 as Resource<LoginData>?
        if (loginResult != null) {
            when (loginResult) {
                is Resource.Failure -> {
                    val msg =
                        loginResult.errorBody?.message ?: fragment.getString(R.string.something_wrong)
                    // ErrorLanguageCallback in mode 6 receives the translated text; the progress
                    // bar is hidden right after this call is made, not inside the callback.
                    AMSLanguageUtils.downloadLanguageModel(
                        msg,
                        ErrorLanguageCallback(fragment, 6)
                    )
                    fragment.binding.progressBar.visibility = View.GONE
                }
                is Resource.Success -> {
                    // loginData is stored before the checks below, so it is kept even when
                    // registration is refused.
                    fragment.loginData = loginResult.value

                    // Service 5 reads registration permission from account_settings; any other
                    // service reads ams_users_can_register instead.
                    if (fragment.defaultData.service == 5) {
                        // Passes only if some setting has this exact id and the value "yes"; a
                        // null account_settings list gives null, which is not equal to true, so
                        // the user is refused.
                        if (fragment.defaultData.account_settings?.any { it.id == "woocommerce_enable_myaccount_registration" && it.value == "yes" } == true) {
                            LoginFragment.handleLoginData(fragment, loginResult.value)
                        } else {
                            fragment.binding.progressBar.visibility = View.GONE
                            // Each refusal path hides progress first and then uses its own
                            // ErrorLanguageCallback mode: 4 here and 5 in the other branch.
                            AMSLanguageUtils.downloadLanguageStaticModel(
                                fragment.getString(R.string.no_internet),
                                ErrorLanguageCallback(fragment, 4)
                            )
                        }
                    } else {
                        if (fragment.defaultData.ams_users_can_register) {
                            LoginFragment.handleLoginData(fragment, loginResult.value)
                        } else {
                            fragment.binding.progressBar.visibility = View.GONE
                            AMSLanguageUtils.downloadLanguageStaticModel(
                                fragment.getString(R.string.no_internet),
                                ErrorLanguageCallback(fragment, 5)
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
