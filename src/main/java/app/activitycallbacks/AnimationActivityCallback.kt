/*
 * Reacts to one-argument events for an AnimationActivity, and the constructor's branch picks the
 * reaction. Branch 0 stores a string as the activity's last message. Branch 2 handles a nullable
 * connectivity state. Every other branch shows the string argument as a short toast. The
 * connectivity branch passes a branch-1 instance of this class as the callback for the
 * network-lost text, so the toast comes from the same class.
 */
package app.activitycallbacks

import android.widget.Toast
import app.utils.AppConfig
import app.utils.AppUtils
import app.screens.DefaultDataFragment
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity

class AnimationActivityCallback(
    private val activity: AnimationActivity,
    private val branch: Int
) : Function1<Any?, Unit> {

    @Suppress("DEPRECATION")
    override fun invoke(arg: Any?) {
        val f = activity
        when (branch) {
            0 -> {
                // The cast throws if the argument is null or not a String, so each caller must
                // pass the type its branch expects.
                val s = arg as String
                f.lastMessage = s
            }

            1 -> {
                val s = arg as String
                Toast.makeText(f, s, Toast.LENGTH_SHORT).show()
            }

            2 -> {
                // When online, false shows the network-lost text and selector 3, true shows
                // selector 4, and null does nothing. When offline, false adds a
                // DefaultDataFragment to frameLayout, while true or null shows selector 5.
                val state = arg as Boolean?
                if (AppUtils.isOnline(f)) {
                    if (state != null) {
                        if (!state) {
                            AMSLanguageUtils.downloadLanguageStaticModel(f.getString(R.string.network_lost), AnimationActivityCallback(f, 1))
                            if (f.canShowContent) {
                                var cvMain = f.cvMain
                                cvMain.setContent { ScreenComposableLambda(f, 3)() }
                            }
                        } else {
                            if (f.canShowContent) {
                                var cvMain = f.cvMain
                                cvMain.setContent { ScreenComposableLambda(f, 4)() }
                            }
                        }
                    }
                } else if (state == false) {
                    val fragmentManager = f.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    val fragment = DefaultDataFragment()
                    transaction.add(R.id.frameLayout, fragment)
                    transaction.commit()
                } else {
                    if (f.canShowContent) {
                        val cvMain = f.cvMain
                        cvMain.setContent { ScreenComposableLambda(f, 5)() }
                    }
                }
                // The flag is cleared after every state event, whichever case ran above.
                AppConfig.suppressNetworkToast = false
            }

            else -> {
                val s = arg as String
                Toast.makeText(f, s, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
