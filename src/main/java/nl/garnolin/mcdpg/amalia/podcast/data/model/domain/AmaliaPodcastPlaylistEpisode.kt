package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

/**
 * Podcast episode part of a playlist.
 *
 * @property podcastEpisode The playlist [AmaliaPodcastEpisode].
 * @property lastModified Time of changes to the playlist.
 * @property playthroughFraction Fraction of the episode that is listened to.
 * @property isCompleted Whether the episode has been completed.
 */
data class AmaliaPodcastPlaylistEpisode(
    val podcastEpisode: AmaliaPodcastEpisode,
    val lastModified: Long,
    val playthroughFraction: Float,
    val isCompleted: Boolean,
)
