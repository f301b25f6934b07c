/*
 * Renders AnimationScreen or MainScreen depending on the mode, passing the flag through. The
 * activity must match the mode: mode 0 needs an AnimationActivity and any other value a
 * MainActivity, or the cast throws.
 */
package app.activitycallbacks

import androidx.compose.runtime.Composable
import com.galrerel.cherokee.index.citizen.co.za.base.BaseActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.MainActivity

internal class ActivityComposableLambda(private val activity: BaseActivity, private val flag: Boolean, private val mode: Int) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> AnimationActivity.AnimationScreen(activity as AnimationActivity, flag)
            else -> MainActivity.MainScreen(activity as MainActivity, flag)
        }
    }
}
