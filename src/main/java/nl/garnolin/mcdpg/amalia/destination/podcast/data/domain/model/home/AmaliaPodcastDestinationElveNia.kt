/*
 * Home display data for an item identified by mcId, with a premium flag and optional duration.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

data class AmaliaPodcastDestinationElveNia(
    val mcId: String,
    val imageUrl: String,
    val title: String,
    val isPremium: Boolean,
    val duration: Long?
)
