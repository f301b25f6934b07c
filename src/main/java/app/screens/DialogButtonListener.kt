/*
 * Handles a dialog button press by `variant`: 0 logs the user out from a ProfileFragment, 1 only
 * closes that fragment's dialog, and any other value cancels an HttpAuthHandler. `target` is cast
 * differently in each case, so a mismatched pairing throws ClassCastException on click. Logout
 * clears stored session keys, resets the profile texts and state, notifies HomeActivity, and may
 * then force the login screen.
 */
package app.screens

import android.content.DialogInterface
import android.webkit.HttpAuthHandler
import app.prefs.ResultUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProfileBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class DialogButtonListener(
    private val target: Any,
    private val variant: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
            // Logout confirmed: clear the stored session and reset the profile screen
            0 -> {
                val fragment = target as ProfileFragment
                ResultUtils.saveBoolean(fragment.requireContext(), "isLoggedIn", false)
                ResultUtils.removeValue(fragment.requireContext(), "login_data")
                ResultUtils.removeValue(fragment.requireContext(), "user_profile_data")
                ResultUtils.removeValue(fragment.requireContext(), "local_billing_data")
                ResultUtils.removeValue(fragment.requireContext(), "local_shipping_data")
                (fragment.binding as FragmentProfileBinding).tvUsername.text =
                    "${fragment.getString(R.string.hello)} ${fragment.getString(R.string.new_user)}"
                (fragment.binding as FragmentProfileBinding).tvEmail.text = ""
                fragment.isLoggedIn = false
                val userViewModel = fragment.userViewModel
                val event = userViewModel.logoutEvent

                // Pulses the event: true reaches current observers, and resetting it to null
                // leaves no true value behind for a later reader to act on again.
                event.value = true
                event.value = null

                fragment.updateProfileUi()

                ResultUtils.removeValue(fragment.requireContext(), "auth_cookies")
                (fragment.requireActivity() as HomeActivity).onLogout()

                // Without guest browsing the user is sent to the login screen
                when (fragment.defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool) {
                    // Null or 1 keeps the user where they are; any other value, such as 0, sends
                    // them to MandatoryLoginFragment, but only when store_authorization is not 0.
                    null, 1 -> {}
                    else -> {
                        if (fragment.defaultData.store_authorization != 0) {
                            fragment.userViewModel.clearSession()
                            (fragment.requireActivity() as HomeActivity).resetNavigation()
                            (fragment.requireActivity() as HomeActivity).openFragment(MandatoryLoginFragment(), true)
                        }
                    }
                }
                // Reached on every logout outcome, including the login redirect.
                fragment.mDialog.dismiss()
            }
            1 -> {
                val fragment = target as ProfileFragment
                fragment.mDialog.dismiss()
            }
            else -> (target as HttpAuthHandler).cancel()
        }
    }
}
