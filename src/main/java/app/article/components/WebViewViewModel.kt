/*
 * Keeps snippet web views alive in a ViewModel so that a snippet shown again reuses its loaded
 * view instead of loading it again. The cache key is html's hash when html is present, and
 * otherwise url's hash.
 */
package app.article.components

import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import app.content.AdViewCache
import com.pritefen.extension.applyDarkMode
import com.pritefen.webview.WebViewFactory
import com.pritefen.webview.loadHtml

class WebViewViewModel : ViewModel() {

  // Snippet web views, keyed by the hash of their html or url.
  private val webViewCache = AdViewCache()

  fun loadWebView(
      html: String?,
      url: String?,
      context: Context,
      onHyperLinkClicked: (url: String) -> Unit,
  ): WebView {

    val snippetBaseUrl = url ?: "https://www.news.example"
    // If both html and url are null, the key is 0. The web view is then neither loaded nor cached,
    // so each call builds a new one.
    val snippetId = html?.hashCode() ?: url?.hashCode() ?: 0

    // Any cached value that is not a WebView counts as a miss.
    return when (val webView = webViewCache.getAdView(snippetId)) {
      is WebView -> webView
      else ->
          WebViewFactory.getWebView(context) { onHyperLinkClicked(it) }.apply {
            applyDarkMode()
            // HTML wins over URL, and its store key matches the lookup key above.
            html?.let {
              webViewCache.setAdView(it.hashCode(), this)
              loadHtml(html = it, baseUrl = snippetBaseUrl)
            } ?: run { url?.let {
              webViewCache.setAdView(it.hashCode(), this)
              this.loadUrl(it) } }
          }
    }
  }
}
