/*
 * Serializable news response that wraps a list of entries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class NewsItemsDto(
    val newsItems: List<NewsItemDto>
) {
    /**
     * Each entry pairs a title, label and image with a url.
     */
    @Serializable
    data class NewsItemDto(
        val title: String,
        val label: String,
        val image: ImageDto,
        val url: String
    )
}
