/*
 * Composable wrapper that picks an AnimationActivity screen by mode: 0 shows DownloadScreen, 2
 * shows ScreenContent, and 3 calls AnimationScreen with true.
 */
package app.activitycallbacks

import androidx.compose.runtime.Composable
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.AnimationActivity

// Composable content used by AnimationActivity, chosen by mode
internal class ScreenComposableLambda(private val activity: AnimationActivity, private val mode: Int) {

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> AnimationActivity.DownloadScreen(activity)
            // Mode 1 gives the same screen as any unmatched mode, such as 7: AnimationScreen with
            // false.
            1 -> AnimationActivity.AnimationScreen(activity, false)
            2 -> activity.ScreenContent()
            3 -> AnimationActivity.AnimationScreen(activity,true)
            else -> AnimationActivity.AnimationScreen(activity, false)
        }
    }
}
