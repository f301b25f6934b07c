package app.screens

import app.callbacks.BaseFragment
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

/** The title bar of a screen: its back button takes the screen away. */
class TitleBarListener(private val fragment: BaseFragment<*, *, *>) : AMSTitleBarListener {
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        if (leftButton == AMSTitleBar.LeftButtonType.BACK) fragment.removeFragment()
    }
}
