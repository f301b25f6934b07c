/*
 * Callable that puts each string it receives on the wrapped Button as its text.
 */
package app.screens

import android.widget.Button

class ButtonTextSetter2(private val button: Button) : (String) -> Unit {
    override fun invoke(text: String) {
        button.text = text
    }
}
