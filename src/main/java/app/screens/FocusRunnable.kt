package app.screens

import android.widget.EditText

/** Takes the choice made in a field's picker: shown in [editText] and kept in [state]. */
class FocusRunnable(val editText: EditText, private val state: FormFieldState, private val mode: Int) : (String) -> Unit {
    // mode tells a tap (0) from a focus gain (1); both take the choice the same way.
    override fun invoke(value: String) {
        editText.setText(value)
        state(value)
    }
}
