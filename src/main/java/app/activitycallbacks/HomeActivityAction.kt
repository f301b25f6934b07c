/*
 * Routes a no-argument callback to one HomeActivity action chosen by _id: toggling the all-apps
 * view with haptic feedback, opening the chat fragment, or returning to the first tab with the
 * bottom bar shown.
 */
package app.activitycallbacks

import app.screens.ChatFragment
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

internal class HomeActivityAction(private val activity: HomeActivity, private val _id: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (_id) {
            0 -> {
                activity.mBinding.imgAllApps.performHapticFeedback(0)
                activity.toggleAllApps()
                Unit
            }
            1 -> {
                activity.showFragment(ChatFragment(), true)
                Unit
            }
            2 -> {
                activity.selectTab(0)
                activity.updateUi()
                activity.setBottomBarVisible(true)
                Unit
            }
            // Ids 3 and above return the activity's view-model store or creation extras instead of
            // Unit, so the caller must use the result.
            3 -> {
                activity.viewModelStore
            }
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
