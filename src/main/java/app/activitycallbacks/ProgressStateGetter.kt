/*
 * Returns the current value of a Compose float state when invoked; the mode does not change the
 * result.
 */
package app.activitycallbacks

import androidx.compose.runtime.State

internal class ProgressStateGetter(private val state: State<Float>, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                return state.value
            }
            else -> {
                return state.value
            }
        }
    }
}
