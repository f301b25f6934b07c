/*
 * Composable wrapper that shows DownloadScreen for mode 0 and the activity's ScreenContent for any
 * other mode.
 */
package app.activitycallbacks

import androidx.compose.runtime.Composable
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity

internal class ComposableContentLambda(private val activity: AnimationActivity, private val mode: Int) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> AnimationActivity.DownloadScreen(activity)
            else -> activity.ScreenContent()
        }
    }
}
