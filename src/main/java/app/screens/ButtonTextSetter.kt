/*
 * Writes each received string as the button's text, whatever the mode value.
 */
package app.screens

import android.widget.Button

class ButtonTextSetter(val button: Button, val mode: Int) : Function1<String, Unit> {
    override fun invoke(it: String): Unit {
        when (mode) {
            0 -> button.text = it
            else -> button.text = it
        }
    }
}
