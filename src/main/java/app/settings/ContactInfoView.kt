package app.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.pritefen.webview.WebViewClient
import androidx.core.net.MailTo

@Composable
fun ContactInfoView(url: String) {
  val context = LocalContext.current

  AndroidView(
    factory = { ctx ->
      createWebView(context, url, ctx)
    },
  )
}

private fun createWebView(
  context: Context,
  url: String,
  factoryContext: Context,
): WebView {
  // The WebView is built with the composition's LocalContext, not with the factory's ctx, which
  // this function accepts but never uses.
  return WebView(context).apply {
    webViewClient = WebViewClient { urlString ->
      handleUrlNavigation(context, urlString)
    }
    setBackgroundColor(context.getColor(R.color.dark_2))
    loadUrl(url)
  }
}

private fun handleUrlNavigation(context: Context, urlString: String) {
  // Intercept email links and open in email client
  openEmailIntent(context, urlString)
}

private fun openEmailIntent(context: Context, urlString: String) {
  val uri = Uri.parse(urlString)
  // Only URIs accepted by MailTo.isMailTo start an activity. Any other link is passed to the WebViewClient
  // callback and has no effect here.
  val isEmail = MailTo.isMailTo(uri)

  if (isEmail) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
      // The new-task flag lets startActivity work even when the context is not an Activity.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
      data = uri
    }
    // Without an app for mailto links the tap does nothing instead of crashing.
    try {
      context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
    }
  }
}
