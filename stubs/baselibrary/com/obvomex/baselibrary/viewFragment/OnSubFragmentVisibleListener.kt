// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.viewFragment

/** Told when a screen shows again after the one above it closed. */
interface OnSubFragmentVisibleListener {
    fun onVisibleAgain()
}
