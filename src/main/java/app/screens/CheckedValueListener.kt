/*
 * Turns a check-state change into a string callback. The checked flag is passed on as text, and
 * kind decides whether it goes to a form field state or to a plain one-argument function.
 */
package app.screens

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

internal class CheckedValueListener : CompoundButton.OnCheckedChangeListener {
    private val kind: Int
    private val target: Any

    /**
     * Any function given here is treated as kind 1, so it must accept a nullable String.
     */
    constructor(target: Function1<*, *>) {
        this.kind = 1
        this.target = target
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // Boolean.toString gives "true" or "false", so checking the box sends "true".
            0 -> (target as FormFieldState).invoke(isChecked.toString())
            1 -> (target as Function1<String?, Unit>).invoke(isChecked.toString())
            // Any other kind ran only the chip's own hidden check listener.
            else -> target as Chip
        }
    }
}
