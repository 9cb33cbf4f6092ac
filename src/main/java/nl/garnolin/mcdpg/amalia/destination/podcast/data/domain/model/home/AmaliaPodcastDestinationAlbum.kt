/*
 * Display data for a podcast album, with its episode count already formatted as text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

data class AmaliaPodcastDestinationAlbum(
    val id: String,
    val name: String,
    val episodeCountText: String,
    val imageUrl: String
)
