/*
 * Builds a chooser intent that shares a ShareInfo as plain text, with the title as the subject and
 * the title plus URL as the body.
 */
package nl.garnolin.mcdpg.amalia.ext

import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import nl.garnolin.mcdpg.amalia.model.ShareInfo

fun ShareInfo.toIntent(launchingContext: Context): Intent =
    ShareCompat
        .IntentBuilder(launchingContext)
        .setSubject(this.title)
        .setText("${this.title} ${this.url}")
        .setType("text/plain")
        .createChooserIntent()
