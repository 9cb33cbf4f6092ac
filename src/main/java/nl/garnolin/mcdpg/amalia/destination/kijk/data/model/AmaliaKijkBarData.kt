package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel

/**
 * Data class that represents the Kijk bar tile data.
 *
 * @property id id of the tile
 * @property title title of the tile
 * @property image thumbnail image of the tile
 * @property duration duration of the item wrapped in a tile
 * @property isPlaying state of the tile
 * @property link information to where the tile links to
 * @property authLevel auth level of the tile content
 */
internal data class AmaliaKijkBarData(
    val id: String,
    val title: String,
    val image: Image?,
    val duration: Long?,
    val isPlaying: Boolean = false,
    val link: AmaliaKijkLink,
    val authLevel: AmaliaVideoAuthLevel,
) : AmaliaKijkTileComponent
