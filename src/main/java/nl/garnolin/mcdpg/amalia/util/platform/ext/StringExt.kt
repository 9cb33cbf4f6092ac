/*
 * Parses a string into a Uri, returning null if parsing throws.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.net.Uri

public fun String.toUriOrNull(): Uri? {
    return try {
        Uri.parse(this)
    } catch (ignored: Exception) {
        null
    }
}
