package app.activitycallbacks

import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

/**
 * Runs on HomeActivity once the network is back and the default-data screen over home has gone
 * (HomeNetworkChangeRunnable passes branch 2, the only one in use): the tabs and the all-apps button show
 * again and home reloads; the other screens reload themselves (BaseFragment.onFirstShow).
 */
class HomeNetworkCallback(private val activity: HomeActivity, private val branch: Int) : () -> Any {
    override fun invoke(): Any {
        activity.setBottomBarVisible(true)
        activity.updateUi()
        activity.refreshHome()
        return Unit
    }
}
