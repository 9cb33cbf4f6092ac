/*
 * Maps a news response into domain news items, keeping their order, converting each entry's image
 * through ImageConverter and copying its title, label and url.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto

internal class NewsItemsConverter(
    private val imageConverter: ImageConverter
) {

    fun from(dto: NewsItemsDto): NewsItems =
        NewsItems(
            newsItems = dto.newsItems.map { it.toDomain() }.toImmutableList()
        )

    /**
     * Written as an extension so the entry's fields read as bare names while this class's
     * imageConverter stays in reach.
     */
    private fun NewsItemsDto.NewsItemDto.toDomain(): NewsItem =
        NewsItem(
            title = title,
            label = label,
            image = imageConverter.from(image),
            url = url
        )
}
