/*
 * Builds a WebView with JavaScript, DOM storage and database storage enabled. It routes navigation
 * to the supplied callback, attaches the chrome client and exposes a JavaScript bridge to pages.
 */
package com.pritefen.webview

import android.content.Context
import android.webkit.WebView

class WebViewFactory {
    companion object {
        fun getWebView(context: Context, onNavigateToUrl: (String) -> Unit): WebView {
            val webView = WebView(context)
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
            }

            // This is this package's WebViewClient, not the platform class; it receives the
            // onNavigateToUrl callback.
            webView.webViewClient = WebViewClient(onNavigateToUrl)
            webView.webChromeClient = FreemiumWebChromeClient(context)

            // Page scripts reach TrackingEventJsListener through the global name "Android".
            webView.addJavascriptInterface(TrackingEventJsListener(), "Android")

            return webView
        }
    }
}
