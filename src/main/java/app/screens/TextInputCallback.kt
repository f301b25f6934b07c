package app.screens

import android.widget.EditText

/** Takes the choice made in a form field's picker: shown in [editText], then handed to [callback]. */
class TextInputCallback(val editText: EditText, private val callback: (String?) -> Unit, private val mode: Int) : (String?) -> Unit {
    override fun invoke(value: String?) {
        editText.setText(value)
        callback(value)
    }
}
