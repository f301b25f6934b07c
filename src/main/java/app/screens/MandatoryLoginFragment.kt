package app.screens

/** The login screen where guests are not allowed: it can't be skipped. */
class MandatoryLoginFragment : LoginFragment() {
    override val guestAllowed = false
}
