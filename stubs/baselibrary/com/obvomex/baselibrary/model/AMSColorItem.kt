// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.model

/** One colour of a colour setting, e.g. "#3064F9". */
class AMSColorItem(var hex: String? = null)
