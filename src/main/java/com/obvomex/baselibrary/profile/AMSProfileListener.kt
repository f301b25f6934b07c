/*
 * Declares the callbacks an implementer must supply for profile-related navigation, account
 * deletion, logout and title-bar left-button taps.
 */
package com.obvomex.baselibrary.profile

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSProfileListener {

    fun editProfile()

    fun openOrdersScreen()

    fun openWishlistScreen()

    fun openChatScreen()

    fun openSettingsScreen()

    fun openAddressScreen()

    fun openChangePasswordScreen()

    fun openBookmark()

    fun openLoginScreen()

    /**
     * The caller passes onDeleteSuccess for the implementer to invoke after deletion succeeds.
     */
    fun deleteAccount(onDeleteSuccess: ()-> Unit)

    /**
     * onLogoutSuccess follows the same pattern as deleteAccount, to be run after logout completes.
     */
    fun logout(onLogoutSuccess: ()-> Unit)

    fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType)
}
