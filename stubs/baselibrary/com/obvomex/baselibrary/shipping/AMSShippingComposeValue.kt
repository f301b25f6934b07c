// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.shipping

/** Texts of the shipping method list. */
class AMSShippingComposeValue {
    /** The list's heading. */
    var headingText = ""
        private set

    fun setText(text: String) {
        headingText = text
    }
}
