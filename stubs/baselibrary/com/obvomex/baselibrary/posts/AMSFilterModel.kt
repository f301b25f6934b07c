// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.posts

/** A tag or category that lists can be filtered by. */
class AMSFilterModel {
    var itemId: String? = null
    var itemName: String? = null
}
