package nl.garnolin.mcdpg.amalia.player.video.ad.dto

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettings

/**
 * Answer of the ad settings endpoint: the brand's ad settings.
 */
@Serializable
internal data class AdSettingsResponse(
    val settings: AdSettings,
)
