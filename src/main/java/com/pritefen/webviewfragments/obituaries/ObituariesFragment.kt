/*
 * Renders an obituary widget by loading a small inline HTML page. Its first script gives the
 * widget an obituary id, and its second script loads the widget bundle. The fragment also reports
 * fixed screen data to analytics.
 */
package com.pritefen.webviewfragments.obituaries

import app.analytics2.Analytics2
import android.webkit.WebView
import com.pritefen.R
import com.pritefen.webview.WebviewFragment

class ObituariesFragment : WebviewFragment() {
    override fun prepareUrlAndLoad() {
        val url = arguments?.getString("WEBVIEW_URL")
        // Takes the last path segment, so a URL ending in /12345 gives 12345. A missing URL or a
        // trailing slash yields null, which the template below writes as the text null.
        val obituaryId = url?.substringAfterLast("/")?.takeIf { it.isNotEmpty() }
        (view?.findViewById<WebView>(R.id.webView))?.loadDataWithBaseURL(
            "https://www.newspaper.example/familieberichten",
            """
            <div data-obituary-placeholder="true"></div>

            <script type="text/javascript">
				window.__obituary = { v: 3, paperId: 'pzc', container: document.querySelector('[data-obituary-placeholder]'), styleOptions: {}, extraOptions: { baseUrl: 'https://www.newspaper.example/familieberichten', obituaryId: '$obituaryId' } };
			</script>
            <script async type="text/javascript" src="https://obituaries.example/frontend/inject.bundle.js"></script>
            """.trimIndent(),
            null,
            null,
            null
        )
    }

    override fun trackScreenInfo() {
        Analytics2.trackScreenInfo(
            hashMapOf(
                "page_type" to "overview",
                "page_screen_name" to "In herinnering",
                "page_navpath" to "|familieberichten|",
                "page_world_identifier" to "super_menu",
                "page_category" to "",
            ),
            requireContext(),
        )
    }
}
