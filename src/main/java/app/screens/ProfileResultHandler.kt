/*
 * Handles the result of logging out of the profile screen. Any non-null result hides the progress
 * bar. On success it clears the stored login flag and the login, profile and wishlist entries,
 * marks the view model as logged out, and redraws ProfileScreen in its logged-out state. On
 * failure it toasts the server message.
 */
package app.screens

import android.view.View
import android.widget.Toast
import app.prefs.ResultUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.network.Resource

internal class ProfileResultHandler(private val fragment: ProfileComposeFragment) : Function1<Resource<*>?, Unit> {
    override fun invoke(it: Resource<*>?) {
        // A null result leaves the progress bar and the screen unchanged.
        it?.let {result->
            fragment.binding().progressBar.visibility = View.GONE
            when(result) {
                is Resource.Success -> {
                    // The flag is saved as false before the stored keys are removed. Bookmarks are
                    // not among the removed keys.
                    ResultUtils.saveBoolean(fragment.requireContext(), "isLoggedIn", false)
                    ResultUtils.removeValue(fragment.requireContext(),"login_data")
                    ResultUtils.removeValue(fragment.requireContext(),"user_profile_data")
                    ResultUtils.removeValue(fragment.requireContext(),"wish_list")
                    // Updates the view model's logged-in state to match the cleared storage.
                    fragment.profileViewModel().loggedIn.value = false

                    // Replaces the screen content with isLoggedIn fixed to false. The two theme
                    // colours use !!, so a null colour throws here.
                    fragment.binding().composeView.setContent {
                        // Theme compose
                        AMSThemeCompose {

                            // Render profile screen
                            ProfileScreen(
                                coordinator = fragment.profileViewModel().profileFlowCoordinator,
                                stateHolder = fragment.stateHolder,
                                headerTextColor = AMSThemeColorUtils.navigationHeaderTextColor!!,
                                textColor = AMSThemeColorUtils.backgroundTextColor!!,
                                isLoggedIn = false,
                                onNavigateToHome = { fragment.navigateToHome() }
                            )

                        }
                    }
                }
                is Resource.Failure -> {
                    val message = result.errorBody?.message

                    // An empty or missing message shows no toast.
                    if (!message.isNullOrEmpty()) {

                        val message = result.errorBody?.message.toString()

                        // The toast needs a context, so it is skipped once the fragment is
                        // detached.
                        if (fragment.isAdded) {
                            Toast.makeText(
                                fragment.requireContext(),
                                message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
                else -> {}
            }


        }
    }
}
