/*
 * Runs one of several deferred UI actions, picked by the integer callbackType, against a
 * dependency cast to the type that action needs. Codes 4 and 5 do the same thing for different
 * fragments. Codes without a branch, such as 1, do nothing.
 */
package app.callbacks

import android.content.Intent
import app.activitycallbacks.NoOpAction
import app.screens.ConfirmSheetFragment
import app.screens.DefaultDataFragment
import app.screens.ConsentFragment
import com.obvomex.baselibrary.composeview.AmsComposeView
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity

class RunnableDispatcher(
    val dependency: Any,
    val callbackType: Int,
) : Runnable {

    override fun run() {
        when (callbackType) {
            // Sets the flag that CallbackDispatcher code 1 checks before reacting to network
            // changes.
            0 -> (dependency as BaseFragment<*, *, *>).isActive = true
            2 -> {
                val activity = dependency as MainActivity
                activity.networkListener.runIfAdded(NoOpAction)
            }
            3 -> {
                val sheet = dependency as ConfirmSheetFragment
                // Dismisses only while the sheet is still attached; dismissAllowingStateLoss also
                // works after state is saved.
                if (sheet.isAdded && !sheet.isDetached) sheet.dismissAllowingStateLoss()
            }
            4 -> {
                val fragment = dependency as ConsentFragment
                if (fragment.isAdded) {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, HomeActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                        // HomeActivity becomes the only one and Back will not return here.
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            5 -> {
                val fragment = dependency as DefaultDataFragment
                if (fragment.isAdded) {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, HomeActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            6 -> {
                val view = dependency as AmsComposeView
                // Minimum height becomes 40% of the current width, e.g. 1080 px gives 432; a view
                // not yet laid out has width 0.
                view.setMinimumHeight((view.width * 0.4).toInt())
            }
        }
    }
}
