/*
 * Holds the ad limits (a redirect cap and a video load timeout) as a serializable class, with a
 * default of 8 redirects and a timeout of 5000.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.serialization.Serializable

@Serializable
public data class AdSettings(
    public val maxRedirects: Int,
    public val loadVideoTimeout: Long
) {
    companion object {
        private const val MAX_REDIRECTS = 8
        private const val LOAD_VIDEO_TIMEOUT = 5000L

        val default: AdSettings = AdSettings(
            maxRedirects = MAX_REDIRECTS,
            loadVideoTimeout = LOAD_VIDEO_TIMEOUT
        )
    }
}
