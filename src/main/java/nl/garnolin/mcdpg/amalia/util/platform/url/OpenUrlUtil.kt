/*
 * Opens a URL string through an ACTION_VIEW intent. When no installed activity can handle it, the
 * failure is logged instead of thrown.
 */
package nl.garnolin.mcdpg.amalia.util.platform.url

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

object OpenUrlUtil {

    fun openUrl(url: String, context: Context) {
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            log("Cannot open url for: $url")
        }
    }
}
