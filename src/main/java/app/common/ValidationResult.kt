package app.common

/** The outcome of checking a form value: valid or not, and the message to show when not. */
data class ValidationResult(val isValid: Boolean, val message: String? = null)
