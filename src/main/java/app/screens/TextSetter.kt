/*
 * Writes each received string into the wrapped TextView's text.
 */
package app.screens

import android.widget.TextView

class TextSetter(private val tv: TextView) : Function1<String, Unit> {
    override fun invoke(title: String) {
        tv.text = title
    }
}
