// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web view that opens links inside itself. */
class AMSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        webViewClient = WebViewClient()
    }

    fun loadWebUrl(url: String?) {
        if (!url.isNullOrEmpty()) loadUrl(url)
    }
}
