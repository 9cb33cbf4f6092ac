/*
 * Builds a new custom tab intent on every call.
 */
package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens a web page in a custom tab over the app; the title is not shown by custom tabs. */
object InAppBrowser {

    fun openUrl(url: String, title: String?, context: Context) {
        val intent = CustomTabsIntent.Builder().setShowTitle(true).build()
        // NEW_TASK lets callers pass a non-activity context, such as the application one, from
        // which startActivity would otherwise throw.
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.launchUrl(context, Uri.parse(url))
    }
}
