/*
 * Handles one-argument events for a HomeActivity, and the branch picks the reaction. Branch 0
 * takes a confirmation Boolean for closing the task, and branch 1 takes one for opening a device
 * maker's permission editor. Branch 4 handles a nullable connectivity state. Every other branch
 * shows the string argument as a toast. The connectivity branch uses branch 2 and branch 3
 * instances of this class as callbacks for the restored and lost texts.
 */
package app.activitycallbacks

import android.content.Intent
import android.widget.Toast
import app.utils.AppConfig
import app.utils.AppUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class HomeCallback(
    private val activity: HomeActivity,
    private val branch: Int
) : Function1<Any?, Unit> {

    @Suppress("DEPRECATION")
    override fun invoke(arg: Any?) {
        val f = activity
        when (branch) {
            0 -> {
                val confirmed = arg as Boolean
                if (confirmed) {
                    // finishAffinity closes this activity and those below it in the same task. A
                    // false argument does nothing.
                    f.finishAffinity()
                }
            }

            1 -> {
                val confirmed = arg as Boolean
                if (confirmed) {
                    // The intent targets an explicit component and passes this app's package name
                    // in the extra.
                    var intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", f.packageName)
                    f.startActivity(intent)
                }
            }

            2 -> {
                val s = arg as String
                Toast.makeText(f, s, Toast.LENGTH_SHORT).show()
            }

            3 -> {
                val s = arg as String
                Toast.makeText(f, s, Toast.LENGTH_SHORT).show()
            }

            4 -> {
                val state = arg as Boolean?
                if (AppUtils.isOnline(f)) {
                    if (state != null) {
                        if (state) {
                            val imgAllApps = f.mBinding.imgAllApps
                            f.setupFloatingView(imgAllApps)
                            if (!AppConfig.suppressNetworkToast) {
                                AMSLanguageUtils.downloadLanguageStaticModel(f.getString(R.string.network_restored), HomeCallback(f, 2))
                            }
                        } else {
                            var imgAllApps = f.mBinding.imgAllApps
                            f.setupFloatingView(imgAllApps)
                            AMSLanguageUtils.downloadLanguageStaticModel(f.getString(R.string.network_lost), HomeCallback(f, 3))
                        }
                    }
                }
                // The flag is cleared after every state event, so a suppression lasts for one
                // event only.
                AppConfig.suppressNetworkToast = false
            }

            else -> {
                val s = arg as String
                Toast.makeText(f, s, Toast.LENGTH_SHORT).show()
            }

        }
    }

}
