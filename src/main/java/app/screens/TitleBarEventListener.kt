/*
 * Forwards left title-bar button clicks to the review rating screen's setTitleBarButton, passing
 * that screen as the second argument as well.
 */
package app.screens

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

class TitleBarEventListener(private val titleBarOwner: ReviewRatingComposables) : AMSTitleBarListener {
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        titleBarOwner.setTitleBarButton(leftButton, titleBarOwner)
    }
}
