package app.activitycallbacks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Advances the progress up to 90% step by step; jumps to 100% once finished.
internal suspend fun animateProgress(delayDuration: Long, isFinished: MutableState<Boolean>, progress: MutableState<Float>) {
    for (i in 1..100) {
        // Step i sets 0.009 × i, so step 100 gives 0.9. Only finishing sets 1.0.
        val fraction = (0.9f / 100 * i)
        progress.value = fraction
        delay(delayDuration)
        if (isFinished.value) {
            progress.value = 1.toFloat()
            break
        }
    }
    if (!isFinished.value) {
        progress.value = 0.9f
    }
}
