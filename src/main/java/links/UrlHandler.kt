/*
 * Sends any URL through one ACTION_VIEW intent. The URL is parsed without checks, so what opens
 * depends only on which apps claim it.
 */
package links

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pritefen.extension.startActivityInNewTask

/**
 * Opens a link that a screen does not handle itself: the system picks the app for it (this app
 * for its own deep links, the browser for the rest). The extras travel with the intent.
 */
object UrlHandler {
    /**
     * With null args the intent carries no extras.
     */
    fun handleUrl(url: String, args: Bundle?, context: Context) {
        // The context may be an application context, so the activity starts in a new task.
        context.startActivityInNewTask(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { args?.let { putExtras(it) } })
    }
}
