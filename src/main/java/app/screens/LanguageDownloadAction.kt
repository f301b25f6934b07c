package app.screens

import android.widget.Toast

/** Tells the user, in the chosen language, that the account screen's action can't run now. */
class LanguageDownloadAction(private val fragment: ProfileComposeFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        if (fragment.isAdded) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
