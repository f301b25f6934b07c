// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** What happens on an [AMSPageListComposeView]. */
interface AMSPageListComposeListener {
    fun onItemClick(positionItem: AMSPageListValue)

    /** The arrow of a row that has child rows. */
    fun onArrowClicked(positionItem: AMSPageListValue)

    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType)

    fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType)

    /** The button of the no-internet screen. */
    fun onRefreshButtonClick()

    /** The button of the time-out screen. */
    fun onTimeOutClicked() {}

    /** A page of rows has loaded. */
    fun onItemLoaded() {}

    /** Loading a page of rows failed. */
    fun onErrorReceived() {}
}
