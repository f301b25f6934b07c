/*
 * Runs the logout chosen on the account screen's confirm sheet. The login flag and five stored
 * session entries are cleared first, then the fragment's logged-in and profile Compose states,
 * then the view model's session, and last the host activity's logout hook. Any other action, or
 * No, changes nothing.
 */
package app.dialogs

import androidx.compose.runtime.MutableState
import app.prefs.ResultUtils
import app.screens.ProfileComposeFragment
import com.galrerel.cherokee.index.citizen.co.za.interfaces.BottomSheetDualButtonListener
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

/** The answer of a confirm sheet of the account screen; action 1: log out (the stored session is cleared). */
class SheetActionHandler(
    private val fragment: ProfileComposeFragment,
    private val loggedInState: MutableState<Boolean>,
    private val action: Int,
    private val profileState: MutableState<UserProfileData?>,
) : BottomSheetDualButtonListener {
    /**
     * The onLogout call is skipped when the host activity is not a HomeActivity.
     */
    override fun onPositiveButtonClick() {
        if (action != 1) return
        val context = fragment.requireContext()
        ResultUtils.saveBoolean(context, "isLoggedIn", false)
        for (key in listOf("login_data", "user_profile_data", "auth_cookies", "local_billing_data", "local_shipping_data")) {
            ResultUtils.removeValue(context, key)
        }
        loggedInState.value = false
        profileState.value = null
        fragment.profileViewModel().clearSession()
        (fragment.requireActivity() as? HomeActivity)?.onLogout()
    }

    override fun onNegativeButtonClick() {
    }
}
