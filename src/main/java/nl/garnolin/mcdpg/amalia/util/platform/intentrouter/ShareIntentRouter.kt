/*
 * Opens the system chooser to share plain text, with an optional chooser title.
 */
package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat

class ShareIntentRouter {
    fun share(context: Context, text: String, title: String? = null) {
        val intent = ShareCompat.IntentBuilder(context)
            .setChooserTitle(title)
            .setText(text)
            .setType(SHARE_MIMETYPE)
            .createChooserIntent()

        // Unlike the browser router, this launch is not wrapped in runCatching, so a failure to
        // start the activity reaches the caller.
        context.startActivity(intent)
    }

    companion object {
        private const val SHARE_MIMETYPE = "text/plain"
    }
}
