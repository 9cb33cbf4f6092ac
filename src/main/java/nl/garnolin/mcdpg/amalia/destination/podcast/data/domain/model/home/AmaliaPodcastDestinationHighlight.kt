/*
 * Immutable record of a highlight's id, name, description and image URL.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

data class AmaliaPodcastDestinationHighlight(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String,
)
