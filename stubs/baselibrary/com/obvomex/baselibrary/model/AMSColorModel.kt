// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.model

/** A colour setting: one colour, or several for a gradient. */
class AMSColorModel(var colorList: List<AMSColorItem>? = null)
