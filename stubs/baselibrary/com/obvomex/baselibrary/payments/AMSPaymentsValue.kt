// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.payments

/** One payment method. */
class AMSPaymentsValue {
    var id: String? = null
    var title: String? = null
}
