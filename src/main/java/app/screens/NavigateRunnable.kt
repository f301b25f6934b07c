/*
 * Navigation step that leaves the splash fragment's activity for the next screen and then finishes
 * that activity. Modes 0 and 1 both open AuthActivity; any other mode opens HomeActivity.
 */
package app.screens

import android.content.Intent
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AuthActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class NavigateRunnable(
    private val target: SplashFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val f = target
                // isAdded guards requireContext and requireActivity, which throw if the fragment
                // is detached by the time the runnable runs.
                if (f.isAdded) {
                    f.startActivity(Intent(f.requireContext(), AuthActivity::class.java))
                    f.requireActivity().finish()
                }
            }
            1 -> {
                val f = target
                if (f.isAdded) {
                    f.startActivity(Intent(f.requireContext(), AuthActivity::class.java))
                    f.requireActivity().finish()
                }
            }
            else -> {
                val f = target
                if (f.isAdded) {
                    f.requireActivity().also { act ->
                        act.startActivity(
                            Intent(act, HomeActivity::class.java).apply {
                                // NEW_TASK together with CLEAR_TASK clears the existing task, so
                                // HomeActivity becomes its root and back does not return to the
                                // splash.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                        )
                        act.finish()
                    }
                }
            }
        }
    }
}
