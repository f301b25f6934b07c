package app.screens

import androidx.fragment.app.Fragment

// Placeholder for MultiSiteFragment.kt, a first-commit file still listed in build-tools/pending.txt (the settings issue brings it in): the store chooser.
// The start-up routing opens it; delete this file when the real class comes into the build.
class MultiSiteFragment : Fragment()
