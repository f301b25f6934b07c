/*
 * Writes each received string into the given TextView.
 */
package app.screens

import android.widget.TextView

class TextViewSetter(val textView: TextView) : Function1<String, Unit> {
    override fun invoke(it: String): Unit {
        textView.text = it
    }
}
