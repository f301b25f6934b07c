// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.utils

import android.util.Log

object CommonUtils {
    fun showLogsError(message: String) {
        Log.e("AMS", message)
    }
}
