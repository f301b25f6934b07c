package app.screens

import androidx.fragment.app.Fragment

// Placeholder for the settings bottom sheet (language, delete account, logout, exit), which the settings/account issues write.
// RunnableDispatcher 3 dismisses it; delete this file when the real class comes into the build.
class BottomSheetCommonFragment2 : androidx.fragment.app.DialogFragment()
