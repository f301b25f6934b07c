// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.utils

import com.obvomex.baselibrary.model.AMSColorModel

/** Layout facts the library's views share: text direction, status and navigation bar heights. */
object AMSColorUtils {
    enum class ColorMode(val statusString: String) {
        LIGHT("light"), DARK("dark"), DEFAULT("default")
    }

    internal var rtl = false
    private var titleHeight = 0
    private var navigationHeight = 0
    private var buttonBackgroundColor: AMSColorModel? = null
    private var buttonCustomTextColor: AMSColorModel? = null

    fun setRTL(rtl: Boolean) {
        this.rtl = rtl
    }

    /** Height in pixels of the status bar, which title bars keep free above them. */
    fun setTitleHeight(height: Int) {
        titleHeight = height
    }

    fun getTitleHeight(): Int = titleHeight

    fun setNavigationHeight(height: Int) {
        navigationHeight = height
    }

    /** The custom button colours; null when none is set. */
    fun getButtonBackgroundColor(): AMSColorModel? = buttonBackgroundColor

    fun getButtonCustomTextColor(): AMSColorModel? = buttonCustomTextColor
}
