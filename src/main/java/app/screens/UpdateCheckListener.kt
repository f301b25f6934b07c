/*
 * Decides from a Play Core AppUpdateInfo result whether the checkout step starts a flexible in-app
 * update or carries on without one. The availability, version code and flexible-allowed flag are
 * printed to standard output first. If an update is available and flexible updates are allowed,
 * the update flow starts through the fragment's updateLauncher. Otherwise continueWithoutUpdate is
 * called with the stored defaultData.
 */
package app.screens

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

class UpdateCheckListener(
    val appUpdateManager: AppUpdateManager,
    val updateFragment: app.screens.CheckoutStepFragment,
    val defaultData: DefaultData,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val appUpdateInfo = p1 as AppUpdateInfo
        println("Update ${appUpdateInfo.updateAvailability()}")
        println("Update code ${appUpdateInfo.availableVersionCode()}")
        println("Update Allowed ${appUpdateInfo.isUpdateTypeAllowed(FLEXIBLE)}")
        // Both conditions are required, so an available update that does not allow the flexible
        // type also takes the no-update path.
        if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                FLEXIBLE
            )
        ) {
            println("Update available")
            // The outcome of the update flow goes to updateLauncher, not back to this listener.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateFragment.updateLauncher,
                AppUpdateOptions.newBuilder(FLEXIBLE).setAllowAssetPackDeletion(true).build()
            )
        } else {
            println("No Update available")
            updateFragment.continueWithoutUpdate(
                defaultData = defaultData,
            )
        }
    }
}
