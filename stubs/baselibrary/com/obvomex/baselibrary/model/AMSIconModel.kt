// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.model

/** An icon of the profile screen; the app only hands it on. */
class AMSIconModel
