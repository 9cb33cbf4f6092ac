/*
 * Describes one video tile and can turn it into bar or square tile data, so one source drives both
 * layouts; isPlaying defaults to false unless the caller sets it.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel

internal data class AmaliaKijkResponsiveData(
    val id: String,
    val isPlaying: Boolean = false,
    val title: String,
    val duration: Long?,
    val image: Image?,
    val link: AmaliaKijkLink,
    val authLevel: AmaliaVideoAuthLevel,
) : AmaliaKijkTileComponent {
    /**
     * Copies every field into the bar form unchanged, so a null duration or image stays null.
     */
    public fun toVideoBarData(): AmaliaKijkBarData {
        return AmaliaKijkBarData(
            id = id,
            title = title,
            image = image,
            duration = duration,
            isPlaying = isPlaying,
            link = link,
            authLevel = authLevel
        )
    }

    /**
     * Does the same copy as toVideoBarData but for the square form; a field added here must be
     * added to both.
     */
    public fun toVideoSquareData(): AmaliaKijkSquareData {
        return AmaliaKijkSquareData(
            id = id,
            title = title,
            image = image,
            duration = duration,
            isPlaying = isPlaying,
            link = link,
            authLevel = authLevel
        )
    }
}
