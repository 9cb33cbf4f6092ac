/*
 * Holds the fields for a square video tile; toVideoSquareData on the responsive tile data fills
 * each one, and isPlaying defaults to false.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel

internal data class AmaliaKijkSquareData(
    val id: String,
    val title: String,
    val image: Image?,
    val duration: Long?,
    val isPlaying: Boolean = false,
    val link: AmaliaKijkLink,
    val authLevel: AmaliaVideoAuthLevel,
) : AmaliaKijkTileComponent
