package app.screens

import androidx.fragment.app.Fragment

// Placeholder for DefaultDataFragment.kt, a first-commit file still listed in
// build-tools/pending.txt (the app-start issue brings it in): BaseFragment opens it when offline.
// Delete this file when DefaultDataFragment.kt comes into the build.
class DefaultDataFragment : Fragment()
