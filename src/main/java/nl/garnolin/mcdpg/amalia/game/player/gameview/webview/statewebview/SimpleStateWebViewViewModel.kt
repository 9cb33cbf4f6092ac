/*
 * Holds one WebView per session across configuration changes and destroys it when the ViewModel is
 * cleared.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class SimpleStateWebViewViewModel : ViewModel() {
    var webView: WebView? by mutableStateOf(null)
    private var loadedUrl: String? = null

    fun loadUrl(url: String) {
        // Calling again with the same URL does nothing, so calls made on every recomposition never
        // reload the page; loadedUrl changes only after a real load.
        if (loadedUrl == url) return
        val view = webView ?: return
        view.loadUrl(url)
        loadedUrl = url
    }

    override fun onCleared() {
        super.onCleared()
        webView?.destroy()
        webView = null
    }
}
