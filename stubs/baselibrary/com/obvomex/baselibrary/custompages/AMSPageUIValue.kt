// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel

/** Colours and layout of a page list; uiLayout "1" is a plain list, "2" a list of tiles. */
class AMSPageUIValue {
    var tileBackColor: AMSColorModel? = null
    var backgroundColor: AMSColorModel? = null
    var textColor = AMSColorItem()
    var uiLayout = "1"
}
