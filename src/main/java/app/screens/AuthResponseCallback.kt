/*
 * Handles the auth response for the additional-field screen. On success it saves the cookies as
 * JSON and picks the next screen. Outside checkout that is the login screen. In checkout, a zero
 * order total opens the profile with order status processing. Otherwise it opens the payment
 * methods screen if the theme flag equals 1, else the profile. The progress bar is hidden for any
 * non-null result.
 */
package app.screens

import android.os.Bundle
import android.view.View
import app.utils.AppConfig
import app.utils.AppUtils
import com.google.gson.Gson
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentAdditionalFieldBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

class AuthResponseCallback(
    val fragment: AdditionalFieldFragment
) : (Resource<*>?) -> Unit {

    override fun invoke(it: Resource<*>?) {
        if (it == null) return
        when (it) {
            is Resource.Success -> {
                ApiData.instance.setAuthCookies(
                    fragment.requireContext(),
                    Gson().toJson(it.value)
                )
                if (AppUtils.isCheckoutFlow) {
                    if (fragment.orderTotal == 0f) {
                        // This local shadows the property, so this.fragment is needed below to
                        // reach the host.
                        val fragment = UserProfileFragment()
                        val args = Bundle()
                        args.putString("order_status", "processing")
                        fragment.arguments = args
                        this.fragment.showFragment(fragment)
                    } else {
                        // A null anywhere in this settings chain compares unequal to 1, so the
                        // profile screen is shown.
                        if (AppConfig.defaultData?.theme?.app_settings?.checkout_settings?.show_payment_methods_screen_bool == 1) {
                            fragment.showFragment(PaymentMethodFragment())
                        } else {
                            fragment.showFragment(UserProfileFragment())
                        }
                    }
                } else {
                    fragment.showFragment(LoginFragment())
                }
                (fragment.getBinding() as FragmentAdditionalFieldBinding).progressBar.visibility = View.GONE
            }
            else -> {
                (fragment.getBinding() as FragmentAdditionalFieldBinding).progressBar.visibility = View.GONE
            }
        }
    }
}
