// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.language

import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSLanguageListener {
    /**
     * A language was picked. Call onLanguageChangeConfirm to make it the selected one, or
     * onBottomSheetDismiss to keep the old one.
     */
    fun onLanguageSelected(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        onBottomSheetDismiss: () -> Unit,
        onLanguageChangeConfirm: () -> Unit,
    )

    fun onLeftButtonClicked(leftButton: AMSTitleBar.LeftButtonType)
}
