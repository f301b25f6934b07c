package app.screens

import androidx.fragment.app.Fragment

// Placeholder for the consent-form screen shown before home when the store asks for consent; it goes on to home through RunnableDispatcher 4.
// The start-up routing opens it; delete this file when the real class comes into the build.
class HomeRedirectFragment : Fragment()
