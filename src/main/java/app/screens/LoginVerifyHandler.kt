/*
 * Observer for an email-verification result on the login screen. It decides whether the login view
 * gets onEmailVerified(true), onEmailVerified(false), an error display or a translated error
 * message. A null result is ignored. Any other result hides the progress bar, and a non-success
 * result calls onErrorDisplay. On success, an empty user_login leads to a registration check:
 * service 5 reads the WooCommerce account settings, and any other service reads
 * ams_users_can_register. When registration is not allowed, the incorrect-email text goes through
 * the language download with a mode-specific ErrorLanguageCallback.
 */
package app.screens

import android.view.View
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentLoginBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.VerifyUserData

class LoginVerifyHandler(
    private val fragment: LoginFragment
) : Function1<Resource<VerifyUserData?>?, Unit> {

    /**
     * Nothing happens for null, so an unset observed value leaves the screen untouched.
     */
    override fun invoke(resource: Resource<VerifyUserData?>?) {
        when {
            resource != null -> {
                val f = fragment
                val binding = f.getBinding() as FragmentLoginBinding
                binding.progressBar.visibility = View.GONE
                if (resource is Resource.Success) {
                    // The cast to the non-null type throws if the success carries a null value.
                    val verifyUserData = (resource as Resource.Success<VerifyUserData?>).value as VerifyUserData
                    // A null or empty user_login takes the registration path below; a non-empty
                    // one calls onEmailVerified(false).
                    if (verifyUserData.user_login.isNullOrEmpty()) {
                        val defaultData = f.defaultData
                        var isEmailVerified: Boolean? = null
                        if (defaultData.service == 5) {
                            val defaultData2 = f.defaultData
                            val accountSettings = defaultData2.account_settings
                            // With null account_settings the flag stays null, which the check
                            // below treats like false.
                            if (accountSettings != null) {
                                val isEmpty = accountSettings.isEmpty()
                                if (isEmpty) {
                                    isEmailVerified = false
                                } else {
                                    // Registration is allowed when the WooCommerce setting is "yes"
                                    var registrationEnabled = false
                                    // The scan stops at the first match; e.g. the registration id
                                    // with value "no" leaves the flag false, while one with "yes"
                                    // makes it true.
                                    val iterator = accountSettings.iterator()
                                    while (iterator.hasNext()) {
                                        val setting = iterator.next()
                                        if (setting.id == "woocommerce_enable_myaccount_registration" &&
                                            setting.value == "yes"
                                        ) {
                                            registrationEnabled = true
                                            break
                                        }
                                    }
                                    isEmailVerified = registrationEnabled
                                }
                            }
                            if (isEmailVerified == true) {
                                (f.getBinding() as FragmentLoginBinding).amsLoginView.onEmailVerified(true)
                            } else {
                                val binding2 = f.getBinding() as FragmentLoginBinding
                                binding2.progressBar.visibility = View.GONE
                                // The callback is built with mode 2 here and mode 3 in the other
                                // branch, so ErrorLanguageCallback can tell the two error paths
                                // apart.
                                AMSLanguageUtils.downloadLanguageStaticModel(
                                    f.getString(R.string.the_email_address_is_incorrect),
                                    ErrorLanguageCallback(f, 2)
                                )
                            }
                        } else {
                            val defaultData2 = f.defaultData
                            // Outside service 5, ams_users_can_register alone decides whether the
                            // email proceeds.
                            if (defaultData2.ams_users_can_register) {
                                (f.getBinding() as FragmentLoginBinding).amsLoginView.onEmailVerified(true)
                            } else {
                                val binding3 = f.getBinding() as FragmentLoginBinding
                                binding3.progressBar.visibility = View.GONE
                                AMSLanguageUtils.downloadLanguageStaticModel(
                                    f.getString(R.string.the_email_address_is_incorrect),
                                    ErrorLanguageCallback(f, 3)
                                )
                            }
                        }
                    } else {
                        (f.getBinding() as FragmentLoginBinding).amsLoginView.onEmailVerified(false)
                    }
                } else {
                    (f.getBinding() as FragmentLoginBinding).amsLoginView.onErrorDisplay()
                }
            }
        }
    }
}
