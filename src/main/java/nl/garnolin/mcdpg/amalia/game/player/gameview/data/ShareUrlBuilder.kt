/*
 * Appends each map entry to a URL as an encoded query parameter and returns the result as a
 * string. Any query already in the URL is kept.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import android.net.Uri
import androidx.core.net.toUri

internal class ShareUrlBuilder {

    fun build(url: String, queryParams: Map<String, String>): String {
        return buildShareUrl(url.toUri(), queryParams)
    }

    private fun buildShareUrl(
        url: Uri,
        queryParams: Map<String, String>
    ): String = url.buildUpon()
        .also {
            // Parameters are added in the map's iteration order. A repeated key is added again
            // rather than replaced, so ?a=1 plus a=2 gives ?a=1&a=2.
            for ((k, v) in queryParams) {
                it.appendQueryParameter(k, v)
            }
        }
        .build()
        .toString()
}
