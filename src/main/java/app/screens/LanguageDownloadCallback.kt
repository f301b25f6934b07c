package app.screens

import android.widget.Toast

/** Shows the translated result of the forgot-password request (kind 0 success, 1 failure). */
class LanguageDownloadCallback(private val fragment: ForgotPasswordFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        if (fragment.isAdded) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
