/*
 * Turns one recently played option response into a domain item by copying its game id, title and
 * subtitle and converting its icon through ImageConverter; RecentlyPlayedOptionsConverter calls it
 * for each option.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionItemDto

internal class RecentlyPlayedOptionItemConverter(
    private val imageConverter: ImageConverter
) {

    fun from(dto: RecentlyPlayedOptionItemDto): RecentlyPlayedOptionItem {
        return RecentlyPlayedOptionItem(
            gameId = dto.gameId,
            title = dto.title,
            subtitle = dto.subtitle,
            icon = imageConverter.from(dto.icon)
        )
    }
}
