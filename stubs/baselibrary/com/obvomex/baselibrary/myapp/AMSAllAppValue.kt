// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.myapp

/** One app of the account, with the keys to open its store. */
class AMSAllAppValue(
    var app_name: String? = null,
    var client_id: String? = null,
    var client_secret: String? = null,
)
