/*
 * Stops the WebView from loading any link itself: every navigation URL goes to the onNavigateToUrl
 * callback, and returning true cancels the WebView's own load.
 */
package com.pritefen.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat

class WebViewClient(private val onNavigateToUrl: (String) -> Unit) : WebViewClientCompat() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        onNavigateToUrl.invoke(request.url.toString())
        return true
    }
}
