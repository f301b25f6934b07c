/*
 * Runnable holding two AnimationActivity follow-ups, selected by mode. Mode 0 passes
 * ActivityActionLambda mode 3 to networkListener.runIfAdded to clear the web view fragment. Any
 * other mode opens HomeActivity and finishes the current activity.
 */
package app.activitycallbacks

import android.content.Intent
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

internal class AnimationNavigationTask(private val activity: AnimationActivity, private val mode: Int) : Runnable {
    override fun run() {
        val a = activity
        when (mode) {
            0 -> {
                a.networkListener.runIfAdded(ActivityActionLambda(a, 3))
            }
            else -> {
                a.run {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
            }
        }
    }
}
