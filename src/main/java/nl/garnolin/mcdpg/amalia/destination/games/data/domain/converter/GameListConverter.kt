/*
 * Maps a game list response to GameList: the title is copied, every item goes through
 * GameListItemConverter into an immutable list, and only the slug is carried into the tracking
 * variables.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListDto

internal class GameListConverter(
    private val gameListItemConverter: GameListItemConverter,
) {
    fun from(dto: GameListDto): GameList {
        return GameList(
            title = dto.title,
            items = dto.items.map(gameListItemConverter::from).toImmutableList(),
            trackingVariables = GameList.TrackingVariables(
                slug = dto.tracking.slug,
            )
        )
    }
}
