// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.appearance

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSColorUtils

/** What the appearance (light/dark) screen shows. */
class AMSAppearanceValue {
    var titleBarLeftButton = AMSTitleBar.LeftButtonType.NONE
    var titleHeading = ""
    var selectedAppearance = AMSColorUtils.ColorMode.LIGHT
    var version = ""
}
