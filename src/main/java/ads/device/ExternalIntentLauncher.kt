/*
 * Opens a URL in whichever activity handles a view intent and reports whether the start succeeded.
 */
package ads.device

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal class ExternalIntentLauncher(
    private val intentFactory: IntentFactory = IntentFactory()
) {

    fun launchUrl(context: Context, url: String): Boolean {
        try {
            val intent = intentFactory.createViewIntent(Intent.ACTION_VIEW, Uri.parse(url))
            // Needed when the context is not an Activity. Assigning the flags also replaces any
            // flags the factory set.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            return true
        } catch (anfe: ActivityNotFoundException) {
            // Only a missing handler is caught and turned into false; other exceptions pass to the
            // caller.
            Logger2.logWarning("Failed to launch activity with $url", anfe)
        }
        return false
    }
}
