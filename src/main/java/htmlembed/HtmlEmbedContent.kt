/*
 * Hosts an existing WebView in Compose at a fixed height, so the page's own size never changes the
 * row's height.
 */
package htmlembed

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * An HTML embed teaser: the loaded [webView] across the list's width, [height] dp tall, described
 * by [title].
 */
@Composable
fun HtmlEmbedContent(webView: WebView, title: String, height: Int) {
    // The factory returns the given instance instead of making a view, so that WebView must not
    // still sit inside another parent view.
    AndroidView(
        factory = { webView },
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .semantics { contentDescription = title },
    )
}
