/*
 * Carries what a player widget needs for one production: ids, text, share URL, image, auth level,
 * optional live event and next link.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

/**
 * Visible only within its module; the autoplay link accepts only the Internal nav link variant,
 * never External.
 */
internal data class AmaliaKijkPlayerData(
    val productionId: String,
    val title: String,
    val description: String?,
    val shareUrl: String?,
    val fetchTimestamp: Long,
    val image: Image?,
    val authLevel: AmaliaVideoAuthLevel,
    val production: AmaliaVideoProduction,
    val liveEvent: AmaliaKijkLiveEventData?,
    val autoPlayNextLink: AmaliaKijkNavLink.Internal?,
) : AmaliaKijkWidgetComponent
