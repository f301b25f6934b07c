/*
 * Runs one of several AnimationActivity actions behind a single Function0 callback, chosen by the
 * mode fixed at construction. Modes 0 to 3 act for their side effects and return Unit. Mode 4 and
 * any other value return view-model objects instead, which is why the result type is Any.
 */
package app.activitycallbacks

import app.utils.AppUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity

internal class ActivityActionLambda(private val activity: AnimationActivity, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        val a = activity
        when (mode) {
            0 -> {
                AnimationActivity.navigateNext(a)
            }
            1 -> {
                // Set before branching, so the flag holds whether the activity moves on or
                // finishes.
                a.dialogHandled = true

                if (AppUtils.canProceed(a)) {
                    AnimationActivity.navigateNext(a)
                } else {
                    a.finish()
                }
            }
            2 -> {
                a.dialogHandled = true
                a.handleDialogAction()
            }
            3 -> {
                val fragmentManager = a.supportFragmentManager
                // Removes any fragment in the web view container; if none is found, nothing is
                // removed.
                val existingFragment = fragmentManager.findFragmentById(R.id.webview_fragment_container)

                if (existingFragment != null) {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(existingFragment)
                    transaction.commit()
                }

                if (a.restoreContent) {
                    a.cvMain.setContent { AnimationActivity.AnimationScreen(a, false) }
                }
            }
            4 -> {
                return a.viewModelStore
            }
            else -> {
                // Any mode not matched above, such as 5 or -1, returns the creation extras.
                return a.defaultViewModelCreationExtras
            }
        }
        return Unit
    }
}
