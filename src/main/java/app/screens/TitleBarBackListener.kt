package app.screens

import app.callbacks.BaseFragment
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

/** The title bar's back button of a product screen takes the screen away. */
class TitleBarBackListener(private val fragment: BaseFragment<*, *, *>) : AMSTitleBarListener {
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        if (leftButton == AMSTitleBar.LeftButtonType.BACK) fragment.handleBack()
    }
}
