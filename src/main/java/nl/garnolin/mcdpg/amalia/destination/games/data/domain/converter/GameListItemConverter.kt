/*
 * Maps one game list item response to GameListItem, copying id, title and subtitle, converting the
 * icon with ImageConverter and taking isPremium from the showPremiumLabel display option.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListItemDto

internal class GameListItemConverter(
    private val imageConverter: ImageConverter,
) {
    fun from(gameListItemDto: GameListItemDto): GameListItem {
        return GameListItem(
            gameId = gameListItemDto.gameId,
            title = gameListItemDto.title,
            subtitle = gameListItemDto.subtitle,
            icon = imageConverter.from(gameListItemDto.icon),
            isPremium = gameListItemDto.displayOptions.showPremiumLabel,
        )
    }
}
