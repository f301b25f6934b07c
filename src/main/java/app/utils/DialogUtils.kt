package app.utils

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Dialogs the screens show. */
object DialogUtils {
    /** Shows message over fragment's screen with an OK button; nothing when it is not attached. */
    fun showError(fragment: Fragment, message: String) {
        if (!fragment.isAdded) return
        AlertDialog.Builder(fragment.requireContext()).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
