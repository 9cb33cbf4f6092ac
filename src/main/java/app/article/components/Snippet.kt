/*
 * Embeds a web view in Compose for a piece of HTML or a URL. The web view comes from a
 * WebViewViewModel tied to the current ViewModelStoreOwner, which may return the same cached
 * instance across recompositions. Because of that, the view is detached from any old parent before
 * it goes into a fresh FrameLayout.
 */
package app.article.components

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun Snippet(
    html: String?,
    url: String?,
    onHyperLinkClicked: (url: String) -> Unit,
) {

  // This throws at composition time if no ViewModelStoreOwner is provided, for example in a bare
  // preview.
  val viewModel =
      viewModel<WebViewViewModel>(
          viewModelStoreOwner =
              LocalViewModelStoreOwner.current
                  ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
      )

  val webView = viewModel.loadWebView(html, url, LocalContext.current, onHyperLinkClicked)
  val context = LocalContext.current

  // The factory runs only when the AndroidView is first created. The wrapper fills the width and
  // takes the web view's content height.
  AndroidView(
      factory = {
        FrameLayout(context).apply {
          webView.apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
          }

          this.layoutParams =
              ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT,
              )

          // A view that already has a parent cannot be added to another, and a cached web view may
          // still sit in the FrameLayout from an earlier composition.
          webView.detachFromParent()
          this.addView(webView)
        }
      })
}

fun View.detachFromParent() {
  (this.parent as? ViewGroup)?.apply {
    this.removeAllViews()
    this.removeView(this@detachFromParent)
  }
}
