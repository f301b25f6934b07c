package app.screens

/** The login screen where guests are not allowed: it can't be skipped. */
class LoginFragment2 : LoginFragment() {
    override val guestAllowed = false
}
