package app.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Dialogs the screens show, showing and hiding views, and reading the store's 0/1, "yes"/"no" and true/false flags. */
object DialogUtils {
    /** Shows message over fragment's screen with an OK button; nothing when it is not attached. */
    fun showError(fragment: Fragment, message: String) {
        if (!fragment.isAdded) return
        AlertDialog.Builder(fragment.requireContext()).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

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
