/*
 * Opens the owner's field picker each time the given text field gains focus, wrapping the field
 * and its state in a FocusRunnable with mode 1; losing focus does nothing.
 */
package app.screens

import android.view.View
import com.google.android.material.textfield.TextInputEditText

class InputFocusListener(
    private val owner: AdditionalFieldFragment,
    private val editText: TextInputEditText,
    private val callback: FormFieldState
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            owner.showFieldPicker(
                FocusRunnable(editText, callback, 1)
            )
        }
    }
}
