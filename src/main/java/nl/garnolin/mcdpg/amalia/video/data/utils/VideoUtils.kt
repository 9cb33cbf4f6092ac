/*
 * Turns a video production's raw string fields into player settings: a skin type, and one stream
 * URL chosen by a fixed order of preference.
 */
package nl.garnolin.mcdpg.amalia.video.data.utils

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSkinType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStream
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

internal fun AmaliaVideoProduction.getPlayerSkinType(): AmaliaVideoSkinType {
    // Only the exact value "ziggo" selects ZIGGO, and every other value falls back to BRAND.
    return when (playerSkin) {
        "ziggo" -> AmaliaVideoSkinType.ZIGGO
        else -> AmaliaVideoSkinType.BRAND
    }
}

internal fun AmaliaVideoProduction.getPreferredStreamUrl(): String {
    // This list is built lazily, so the progressive filter runs only if no adaptive or "auto"
    // stream exists.
    val progressiveStreams by lazy {
        streams.filter { it.type == "progressive" }
    }
    // Preference: adaptive, then "auto", then progressive by quality, then any stream.
    val stream: AmaliaVideoStream? =
        streams.firstOrNull { it.type == "adaptive" }
            ?: streams.firstOrNull { it.quality == "auto" }
            ?: progressiveStreams.firstOrNull { it.quality == "720p" }
            ?: progressiveStreams.firstOrNull { it.quality == "540p" }
            ?: progressiveStreams.firstOrNull { it.quality == "480p" }
            ?: progressiveStreams.firstOrNull { it.quality == "360p" }
            ?: progressiveStreams.firstOrNull { it.quality == "1080p" }
            ?: streams.firstOrNull()

    // With only progressive 1080p and 360p streams, the 360p url wins because 1080p is tried last
    // among the qualities. An empty stream list reaches the throw.
    return stream?.url ?: throw AmaliaVideoNoStreamsException()
}
