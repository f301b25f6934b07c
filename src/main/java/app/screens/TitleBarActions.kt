package app.screens

import androidx.fragment.app.Fragment
import app.callbacks.BaseFragment
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** The title bar's left button of a pushed screen: back closes [fragment]'s screen. */
fun BaseFragment<*, *, *>.handleLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
    if (leftButton == AMSTitleBar.LeftButtonType.BACK && fragment === this) handleBack()
}
