// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.payments

import androidx.compose.ui.graphics.Color
import com.obvomex.baselibrary.model.AMSColorItem

/** Colours and texts of the payment method list. */
class AMSPaymentsComposeValue {
    var buttonColor = Color.Unspecified
    var textColor = AMSColorItem()
    /** Shown when there is no method. */
    var noDataText = ""
    /** The list's heading. */
    var headingText = ""
        private set

    fun setText(text: String) {
        headingText = text
    }
}
