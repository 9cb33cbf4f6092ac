package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

import nl.garnolin.mcdpg.amalia.model.Image

/**
 * A playlist of podcast episodes.
 *
 * @property episodes List of episodes in the playlist.
 * @property title Title of the playlist.
 * @property image Cover image of the playlist.
 * @property numberOfClips Number of podcast episodes in the playlist.
 * @property description Description of the playlist.
 */
data class AmaliaPodcastPlaylist(
    val episodes: List<AmaliaPodcastPlaylistEpisode>,
    val title: String,
    val image: Image,
    val numberOfClips: Int,
    val description: String,
)
