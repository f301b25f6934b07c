package app.screens

/** Shows a translated error of the login screen on its form (kind: which check failed; all show alike). */
class ErrorLanguageCallback(private val fragment: LoginFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        if (fragment.isAdded) fragment.binding.amsLoginView.showError(message)
    }
}
