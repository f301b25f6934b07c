/*
 * Writes each received string into a text field and then passes the same string to the
 * FormFieldState callback. Both selector branches do this in the same order.
 */
package app.screens

import com.google.android.material.textfield.TextInputEditText

class TextSyncHandler(
    private val text: TextInputEditText,
    private val callback: FormFieldState,
    private val selector: Int,
) : (String) -> Unit {

    override fun invoke(v: String) {
        when (selector) {
            0 -> {
                text.setText(v)
                callback.invoke(v)
            }

            else -> {text.setText(v)
            callback.invoke(v)}
        }
    }
}
