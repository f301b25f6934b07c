package app.screens

import androidx.fragment.app.Fragment

// Placeholder for the login screen, which the account issue writes.
// The start-up routing opens it; delete this file when the real class comes into the build.
class LoginFragment : Fragment()
