/*
 * Builds android.resource URIs that point at drawables in the running app's package.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import android.net.Uri

public class AmaliaResourceProvider(private val context: Context) {

    private val baseUriString
        get() = RESOURCE_BASE_URI.replace("{packageName}", context.packageName)

    public fun getDrawableUri(res: Int): Uri =
        Uri.parse(baseUriString.plus(context.resources.getResourceEntryName(res)))

    public companion object {
        private const val RESOURCE_BASE_URI = "android.resource://{packageName}/drawable/"
    }
}
