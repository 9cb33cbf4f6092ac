/*
 * Shows a WebView in Compose that survives configuration changes by keeping it in a ViewModel
 * keyed by sessionId. The first factory call builds a WebView around a MutableContextWrapper and
 * stores it. Later calls reuse the stored view, point its wrapper at the new context and detach it
 * from its old parent so it can be attached again. All loading goes through the ViewModel, which
 * skips repeat loads of the same URL.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import org.koin.androidx.compose.koinViewModel

/**
 * An Android [WebView] wrapper that uses a ViewModel for caching the webview between config changes
 */
@Composable
fun SimpleStateWebView(
    sessionId: String,
    url: String,
    onCreate: (WebView) -> Unit,
    onUpdate: (WebView) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SimpleStateWebViewViewModel = koinViewModel(key = sessionId, scope = AmaliaKoinScopeProvider.get()),
) {
    // This effect reruns only when url changes. If the WebView does not exist yet, loadUrl returns
    // without loading, and the update block loads the page once the view is there.
    LaunchedEffect(url) {
        viewModel.loadUrl(url)
    }

    BoxWithConstraints(modifier = modifier) {
        AndroidView(
            factory = { context ->
                viewModel.webView?.also { webView ->
                    (webView.context as? MutableContextWrapper)?.baseContext = context
                    (webView.parent as? ViewGroup)?.removeView(webView)
                } ?: WebView(MutableContextWrapper(context)).also { webView ->
                    viewModel.webView = webView

                    webView.clipToOutline = true
                    webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)

                    // A fixed dimension (min equals max) fills the parent; otherwise the view
                    // wraps its content. For example, width constraints of 0..1080 give
                    // WRAP_CONTENT.
                    val layoutWidth = getLayoutParam(constraints.hasFixedWidth)
                    val layoutHeight = getLayoutParam(constraints.hasFixedHeight)
                    webView.layoutParams = ViewGroup.LayoutParams(layoutWidth, layoutHeight)
                    onCreate(webView)
                }
            },
            update = { webView ->
                viewModel.webView = webView
                viewModel.loadUrl(url)
                onUpdate(webView)
            },
        )
    }
}

private fun getLayoutParam(isFixedSize: Boolean) =
    when (isFixedSize) {
        true -> ViewGroup.LayoutParams.MATCH_PARENT
        false -> ViewGroup.LayoutParams.WRAP_CONTENT
    }
