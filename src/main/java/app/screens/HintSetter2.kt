/*
 * Callable that sets each string it receives as the wrapped EditText's hint; both mode branches do
 * the same.
 */
package app.screens

import android.widget.EditText

class HintSetter2(private val editText: EditText, private val mode: Int) : (String) -> Unit {
    override fun invoke(hint: String) {
        when (mode) {
            0 -> editText.hint = hint
            else -> editText.hint = hint
        }
    }
}
