package app.utils

import android.view.View

/** Showing and hiding views, and reading the store's 0/1, "yes"/"no" and true/false flags. */
object DialogUtils {
    fun show(view: View) { view.visibility = View.VISIBLE }

    fun hide(view: View) { view.visibility = View.GONE }

    fun setVisible(view: View, visible: Boolean) = if (visible) show(view) else hide(view)

    /** 1, "1", "yes" and true are on; anything else is off. */
    fun toBoolean(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toInt() == 1
        is String -> value == "1" || value.equals("yes", true) || value.equals("true", true)
        else -> false
    }
}
