package nl.garnolin.mcdpg.amalia.player.video.ad.dto

import kotlinx.serialization.Serializable

/**
 * Body of the ad settings request; the brand travels in the path, so the body carries no fields.
 */
@Serializable
internal class AdSettingsRequest
