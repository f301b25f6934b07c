// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.titlebar

/** Clicks on an [AMSTitleBar]. */
interface AMSTitleBarListener {
    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType)

    fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType?) {}

    fun onSearchBarClicked() {}

    fun onSearchClearClicked() {}

    fun onSearchFinished(text: String?) {}
}
