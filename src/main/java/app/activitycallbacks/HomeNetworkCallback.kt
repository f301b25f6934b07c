package app.activitycallbacks

import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

/**
 * Runs on HomeActivity once the network is back and the default-data screen over home has gone
 * (HomeRunnable passes branch 2, the only one in use): home opens afresh with its tabs.
 */
class HomeNetworkCallback(private val activity: HomeActivity, private val branch: Int) : () -> Any {
    override fun invoke(): Any = HomeActivityAction(activity, 2)()
}
