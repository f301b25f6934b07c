// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.floatingIcon

/** How the floating icon looks; viewBackgroundColor is a colour like "#CC3064F9". */
class AMSFloatingModel {
    var viewBackgroundColor: String? = null
}
