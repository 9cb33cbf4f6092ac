/*
 * Carries one live tile: id, title, optional image, link, video auth level and an optional live
 * event time window.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel

internal data class AmaliaKijkLiveTileData(
    val id: String,
    val title: String,
    val image: Image?,
    val link: AmaliaKijkLink,
    val authLevel: AmaliaVideoAuthLevel,
    val liveEvent: AmaliaKijkLiveEventData?
) : AmaliaKijkTileComponent
