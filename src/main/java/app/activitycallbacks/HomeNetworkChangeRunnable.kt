/*
 * Runs one of two HomeActivity steps, chosen by branch. Branch 0 adds a DefaultDataFragment and
 * refreshes the views unless API.APPETIZE_BUILD is set, then hides the loader in either case. Any
 * other branch gives networkListener a branch-2 HomeNetworkCallback.
 */
package app.activitycallbacks

import app.screens.DefaultDataFragment
import com.galrerel.cherokee.index.citizen.co.za.network.API
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class HomeNetworkChangeRunnable(
    private val activity: HomeActivity,
    private val branch: Int
) : Runnable {

    override fun run() {
        val f = activity
        when (branch) {
            0 -> {
                if (!API.APPETIZE_BUILD) {
                    f.addFragment(DefaultDataFragment(), true)
                    f.updateViews()
                }
                f.setLoaderVisible(false)
            }
            else -> {
                f.networkListener.setCallback(HomeNetworkCallback(f, 2))
            }
        }
    }
}
