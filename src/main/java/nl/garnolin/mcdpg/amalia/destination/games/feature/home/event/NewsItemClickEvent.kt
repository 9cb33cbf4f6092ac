/*
 * Click payload for a news item: its index and the URL that HomePage opens.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

data class NewsItemClickEvent(
    val indexInList: Int,
    val url: String,
)
