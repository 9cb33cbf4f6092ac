/*
 * Shows a web page inside a fragment with a toolbar title, choosing the address from the last page
 * shown, a deep-link argument or a configured fallback, and always sending a darkmode query
 * parameter. onViewCreated sets up the toolbar and insets, installs GenericWebClient, then calls
 * prepareUrlAndLoad, so the client's start and finish callbacks can swap the progress bar and the
 * WebView. Link taps stay in the WebView only for URLs containing "webview". Other taps open an
 * article screen or go to UrlHandler. Subclasses plug in through the open hooks.
 */
package com.pritefen.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewClientCompat

import com.pritefen.dynamicconfig.DynamicConfigUtils

import links.UrlHandler
import app.theme.DarkModeManager

open class WebviewFragment : Fragment(R.layout.webview_fragment) {
    /**
     * Set to the loaded URL and refreshed in onPause; while non-null, prepareUrlAndLoad reloads it
     * in place of the arguments, so a recreated view returns to the last page.
     */
    var latestActiveUrl: String? = null
    /**
     * Used when no WEBVIEW_URL argument is given; a key array and a literal default are passed to
     * resolve.
     */
    protected open val fallbackUrl = DynamicConfigUtils.resolve(arrayOf("nieuws_voetbalcenter_url"), "https://www.newspaper.example/voetbalcenter/webview/klassement/eredivisie/")

    protected open fun getCorrectWebViewLink(deepLinkUrl: String?, defaultLink: String): String {
        if (deepLinkUrl == null) return defaultLink
        if (deepLinkUrl.contains("/webview")) return deepLinkUrl
        val key = arguments?.getString(WEBVIEW_KEY) ?: return deepLinkUrl
        val keyIndex = deepLinkUrl.indexOf("/$key")
        if (keyIndex < 0) return deepLinkUrl
        // indexOf finds the first "/key", so the insert goes right after that segment; the +1
        // counts the slash.
        val urlWithWebview = deepLinkUrl.insert(keyIndex + key.length + 1, "/webview")
        return urlWithWebview
    }

    private fun String.insert(index: Int, string: String): String {
        return StringBuilder(this).insert(index, string).toString()
    }

    fun getDarkModeCompatibleUrl(url: String, appInDarkMode: Boolean): String {
        var localUrl = url
        if (localUrl.endsWith("/")) localUrl = localUrl.substring(0, localUrl.length - 1)
        var returnUrl = localUrl
        try {
            if (!returnUrl.contains("darkmode=")) {
                val stringValue = if (appInDarkMode) "on" else "off"
                returnUrl = Uri.parse(returnUrl).buildUpon().appendQueryParameter("darkmode", stringValue).build().toString()
            }
        } catch (_: Exception) {
        }
        return returnUrl
    }

    /**
     * Returns true when the WebView history absorbed the back step, false so the caller can handle
     * it.
     */
    open fun onBackPressed(): Boolean {
        val webView = view?.findViewById<WebView>(R.id.webView)

        if (webView?.canGoBack() == true) {
            webView.goBack()
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar's up arrow steps back through the page history like the back button.
            item.itemId == android.R.id.home -> onBackPressed()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        val webView = view?.findViewById<WebView>(R.id.webView)
        latestActiveUrl = webView?.url
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val title = view.findViewById<TextView>(R.id.title)
        title.text = arguments?.getString(WEBVIEW_TITLE)

        val mainActivity = requireActivity() as? AppCompatActivity

        if (mainActivity != null) {
            val toolbar: Toolbar = view.findViewById(R.id.toolbar)
            mainActivity.setSupportActionBar(toolbar)

            mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            mainActivity.supportActionBar?.setTitle(null)

            // On Android 15 and above the status bar area is drawn with its own background view
            // and the content gets side padding for bars and cutouts.
            if (Build.VERSION.SDK_INT >= 35) {
                // Handle Edge-to-Edge: show the status bar background and pad the content sideways.
                ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets: WindowInsetsCompat ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

                    if (insets.top > 0) {
                        // The background view is looked up through the parent, not inside this
                        // fragment's view.
                        val statusbar: View = (v.parent as View).findViewById(R.id.statusbar_background)
                        statusbar.visibility = View.VISIBLE
                        statusbar.layoutParams.height = insets.top
                        // Reassigning the params makes the new height take effect through a new
                        // layout pass.
                        statusbar.layoutParams = statusbar.layoutParams

                        v.setPadding(insets.left, v.paddingTop, insets.right, v.paddingBottom)
                    }

                    // Consuming the insets stops them reaching child views, so they are not
                    // applied twice.
                    WindowInsetsCompat.CONSUMED
                }
            }
        }

        val webView = view.findViewById<WebView>(R.id.webView)
        webView.webChromeClient = WebChromeClient()
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        val navController = findNavController()
        val context = requireActivity() as AppCompatActivity

        setWebViewClient(webView, navController, context) { isLoading ->
            if (this@WebviewFragment.view != null) {
                webView.visibility = pageLoadingToVisibility(!isLoading)
                view.findViewById<ProgressBar>(R.id.progressBar).visibility = pageLoadingToVisibility(isLoading)
            }
        }

        trackScreenInfo()

        // Runs after the client is installed so the first load already toggles the progress bar.
        prepareUrlAndLoad()
        forceDarkMode(webView)
    }

    open fun prepareUrlAndLoad() {
        val webViewUrl: String = latestActiveUrl ?: getCorrectWebViewLink(arguments?.getString(WEBVIEW_URL), fallbackUrl)
        val finalUrl: String = getDarkModeCompatibleUrl(webViewUrl, DarkModeManager.isDarkModeActive())

        view?.findViewById<WebView>(R.id.webView)?.loadUrl(finalUrl)
        latestActiveUrl = finalUrl
    }

    open fun setWebViewClient(webView: WebView, navController: NavController, context: AppCompatActivity, onPageLoading: (Boolean) -> Unit) {
        webView.webViewClient = GenericWebClient(findNavController(), requireActivity() as AppCompatActivity) { isLoading ->
            view?.let {
                webView.visibility = pageLoadingToVisibility(!isLoading)
                it.findViewById<ProgressBar>(R.id.progressBar).visibility = pageLoadingToVisibility(isLoading)
            }
        }
    }

    open fun forceDarkMode(webView: WebView) {}

    /**
     * GONE, not INVISIBLE, so the hidden view takes no layout space.
     */
    fun pageLoadingToVisibility(loading: Boolean): Int {
        return if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Empty hook; subclasses override it to report the screen.
     */
    open protected fun trackScreenInfo() {}

    private class GenericWebClient(val navController: NavController, val context: AppCompatActivity, val onPageLoading: (Boolean) -> Unit) : WebViewClientCompat() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // Adds a bottom margin to the page; "void 0" keeps the javascript: URL from replacing
            // the page with its result.
            view?.loadUrl("javascript:document.body.style.marginBottom=\"60px\"; void 0")
            onPageLoading(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            onPageLoading(true)
        }

        @Suppress("CascadeIf")
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return when {
                // Returning false lets the WebView load the URL itself; every other branch returns
                // true and the app handles it.
                request.url?.toString()?.contains("webview") == true -> false
                else -> {
                    request.url?.path?.let { articlePath ->
                        val pattern = "~v?a([a-zA-Z0-9]+)"
                        val regex = Regex(pattern)
                        val articleId = regex.find(articlePath)?.groupValues
                        if (articleId != null && articleId.size > 1) {
                            openArticleDetailScreen(articleId)
                        } else {
                            UrlHandler.handleUrl(request.url.toString(), null, context.applicationContext)
                        }
                    }

                    // Also returned when the URL has no path, so such a request is neither loaded
                    // nor handed off.
                    return true
                }
            }
        }

        private fun openArticleDetailScreen(articleIds: List<String>) {
            // Sends the single captured id both as the article list and as the selected article.
            navController.navigate(R.id.articleDetailFragment,
                bundleOf("articleIds" to arrayOf(articleIds[1]), "selectedArticleId" to articleIds[1])
            )
        }
    }

    companion object {
        /**
         * Argument naming the path segment after which "/webview" is inserted.
         */
        const val WEBVIEW_KEY = "WEBVIEW_KEY"
        const val WEBVIEW_TITLE = "WEBVIEW_TITLE"
        const val WEBVIEW_URL = "WEBVIEW_URL"
    }
}
