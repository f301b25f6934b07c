package app.screens

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** The appearance screen's title-bar button: handled as every screen's left button is. */
class AppearanceUpdateHandler(private val fragment: AppearanceFragment) : (AMSTitleBar.LeftButtonType) -> Unit {
    override fun invoke(leftButton: AMSTitleBar.LeftButtonType) {
        fragment.setTitleBarButton(leftButton, fragment)
    }
}
