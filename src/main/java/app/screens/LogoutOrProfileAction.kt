/*
 * Runs one of two profile-screen actions when invoked, chosen at construction. The public
 * constructors take the same arguments and differ only in their order, which selects the action.
 * The logged-in and profile states are read when the action is invoked, not when it is built.
 */
package app.screens

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.dialogs.SheetActionHandler
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class LogoutOrProfileAction private constructor(
    // 0 opens the logout confirmation, 1 opens the profile editor or the login screen
    private val action: Int,
    private val loggedInState: MutableState<Boolean>,
    private val profileState: MutableState<UserProfileData?>,
    private val parentFragment: ProfileComposeFragment
) : Function0<Unit> {

    /**
     * Putting the fragment first selects action 0, the logout sheet.
     */
    constructor(
        parentFragment: ProfileComposeFragment,
        loggedInState: MutableState<Boolean>,
        profileState: MutableState<UserProfileData?>
    ) : this(0, loggedInState, profileState, parentFragment)

    /**
     * Putting the fragment last selects action 1.
     */
    constructor(
        loggedInState: MutableState<Boolean>,
        profileState: MutableState<UserProfileData?>,
        parentFragment: ProfileComposeFragment
    ) : this(1, loggedInState, profileState, parentFragment)

    override fun invoke() {
        when (action) {
            0 -> {
                val bottomSheet = ConfirmSheetFragment()
                bottomSheet.arguments = Bundle().apply {
                    putString("bottom_sheet_screen", "logout")
                }
                bottomSheet.show(parentFragment.requireActivity().supportFragmentManager, bottomSheet.tag)
                // The handler gets the same states and the value 1 alongside the fragment.
                bottomSheet.listener = SheetActionHandler(parentFragment, loggedInState, 1, profileState)
            }
            else -> {
                // The state is read at click time, so a login since construction takes effect.
                if (loggedInState.value) {

                    val bundle = Bundle().apply {
                        // Missing names become empty strings, while a missing email is stored as
                        // null.
                        putString("first_name", profileState.value?.first_name ?: "")
                        putString("last_name", profileState.value?.last_name ?: "")
                        putString("email", profileState.value?.email)
                    }

                    (parentFragment.requireActivity() as HomeActivity).hideBottomNavigation()
                    // Open EditProfileFragment
                    val editProfileFragment = EditProfileFragment().apply {
                        arguments = bundle
                    }

                    parentFragment.showFragment(editProfileFragment)

                } else {

                    // With store_authorization at 0, a logged-out tap does nothing; otherwise the
                    // auth state is reset before the login screen opens.
                    if (parentFragment.defaultData.store_authorization != 0) {
                        parentFragment.getAuthHelper().reset()
                        parentFragment.showFragment(LoginFragment())
                    }
                }
            }
        }
    }

}
