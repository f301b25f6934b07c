// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.changePassword

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSChangePasswordListener {
    fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType)

    /** The form passed its checks. */
    fun performChangePassword(currentPassword: String, newPassword: String, reenterNewPassword: String)
}
