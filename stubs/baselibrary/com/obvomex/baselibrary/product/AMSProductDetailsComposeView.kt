// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.product

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout

/** The product details screen; the app uses its tab labels for the product's image pages. */
class AMSProductDetailsComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** Labels the tab of image page [position] with its number, e.g. "1" for the first. */
        fun configureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = (position + 1).toString()
        }
    }
}
