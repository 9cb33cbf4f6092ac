package links

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens a link that a screen does not handle itself: the system picks the app for it (this app
 * for its own deep links, the browser for the rest). The extras travel with the intent.
 */
object UrlHandler {
    fun handleUrl(url: String, args: Bundle?, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // The context may be an application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            args?.let { putExtras(it) }
        }
        context.startActivity(intent)
    }
}
