/*
 * Shows the given translated string as a short toast while the EditProfileFragment is added. Kind
 * 0 and every other kind produce the same toast.
 */
package app.screens

import android.widget.Toast

/**
 * Shows a translated message as a toast while the [EditProfileFragment] is added.
 */
internal class ToastTranslationHandler(
    private val fragment: EditProfileFragment,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(translation: String) {
        when (kind) {
            0 -> {
                // isAdded is checked first because requireContext throws without a host. When the
                // fragment is not added, the string is dropped.
                if (fragment.isAdded) Toast.makeText(
                    fragment.requireContext(),
                    translation,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                if (fragment.isAdded) Toast.makeText(
                    fragment.requireContext(),
                    translation,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
