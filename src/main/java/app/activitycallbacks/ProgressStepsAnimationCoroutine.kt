/*
 * Moves progressState toward 0.9 in 100 steps spaced by delayMillis, and ends at 1 as soon as
 * isDownloading reads true.
 */
package app.activitycallbacks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun animateProgressSteps(
    delayMillis: Long,
    isDownloading: MutableState<Boolean>,
    progressState: MutableState<Float>
){
    for (i in 1..100) {
        // Each step adds 0.009, so step 50 shows 0.45 and step 100 shows 0.9.
        val progress = 0.9f / 100 * i

        progressState.value = progress

        delay(delayMillis)

        // The flag is checked only after each delay, so the jump to 1 can come up to delayMillis
        // late.
        if (isDownloading.value) {
            progressState.value = 1f
            break
        }
    }

    if (!isDownloading.value) {
        progressState.value = 0.9f  // Keep last value
    }
}
