/*
 * Holds one podcast episode's display data and derives playback state from progress and duration
 * each time a property is read.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common

import nl.garnolin.mcdpg.amalia.ext.toMinutes

/**
 * A podcast destination episode.
 */
public data class AmaliaPodcastDestinationEpisode(
    val id: String,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String,
    val shareUrl: String?,
    val season: Int?,
    val episode: Int?,
    val progress: Long,
    val duration: Long,
    val isPremium: Boolean,
    val isBookmarked: Boolean,
    val publicationTimestamp: Long?,
    val seriesName: String?
) {
    /**
     * Only a strictly positive progress counts, so zero and negative values both report no
     * progress.
     */
    public val hasProgress: Boolean
        get() = progress > 0L

    /**
     * The zero-duration case avoids dividing by zero. The result is clamped to 0..1, so progress
     * 1800 of 3600 gives 0.5 and progress past the duration gives 1.
     */
    public val progressFraction: Float
        get() = if (duration == 0L) {
            0F
        } else {
            (progress.toFloat() / duration.toFloat()).coerceIn(0F, 1F)
        }

    /**
     * Unlike progressFraction, the difference is not clamped before toMinutes converts it.
     */
    public val remainingMin: Int
        get() = (duration - progress).toMinutes()
}
