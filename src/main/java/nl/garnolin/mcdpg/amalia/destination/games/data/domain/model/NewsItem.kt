/*
 * Describes one news entry by title, label, url and image.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class NewsItem(
    val title: String,
    val label: String,
    val url: String,
    val image: Image,
)
