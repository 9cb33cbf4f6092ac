/*
 * Shows the TV guide in the base webview fragment with dark mode forced, and rewrites deep links
 * so they point at the webview variant of the guide page.
 */
package com.pritefen.webviewfragments.tvguide

import app.analytics2.Analytics2
import android.webkit.WebView
import com.pritefen.R
import com.pritefen.extension.applyDarkMode
import com.pritefen.webview.WebviewFragment

class TVGuideFragment : WebviewFragment() {

    /**
     * Lazy because getString needs the fragment to be attached; it is read only when a link is
     * rewritten.
     */
    private val pathSegment: String by lazy { getString(R.string.path_tv_guide) }

    override val fallbackUrl = ""

    override fun forceDarkMode(webView: WebView) {
        webView.applyDarkMode()
    }

    override fun getCorrectWebViewLink(deepLinkUrl: String?, defaultLink: String): String {
        val givenLink = deepLinkUrl?.let {
            if (!it.startsWith("https://")) it.replace("http", "https") else it
        } ?: return defaultLink

        // Check if the webview url already has /webview in it, then it's fine
        if (givenLink.contains("/webview")) {
            return givenLink
        }

        // Insert /webview before path segment
        val insertIndex = givenLink.indexOf("/$pathSegment")
        if (insertIndex < 0) {
            return givenLink
        }
        return StringBuilder(givenLink).apply {
            insert(insertIndex, "/webview")
        }.toString()
    }

    override fun trackScreenInfo() {
        Analytics2.trackScreenInfo(
            hashMapOf(
                "page_type" to "tv-guide",
                "page_screen_name" to "TV-Gids",
                "page_navpath" to "|TVGuide|",
                "page_world_identifier" to "super_menu",
                "page_category" to "",
            ),
            requireContext(),
        )
    }
}
