/*
 * Keeps only the options that appear in the recently played rows, ordered as those rows are and
 * without repeats. For example, row gameIds [b, a, b, c] with options [a, b] give [b, a].
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

internal class RecentlyPlayedOptionItemsFilter {

    fun filter(
        options: List<RecentlyPlayedOptionItem>,
        daoData: List<GamePublicationRecentlyPlayedEntity>
    ) : ImmutableList<RecentlyPlayedOptionItem> {
        // Rows whose gameId has no option are dropped by mapNotNull. distinctBy then keeps the
        // first occurrence of each gameId, so the earliest row decides the position.
        return daoData.map { recentlyPlayedEntity -> recentlyPlayedEntity.gameId }
            .mapNotNull { gameId ->
                options.firstOrNull {
                    optionItem -> optionItem.gameId == gameId
                }
            }
            .distinctBy { it.gameId }
            .toImmutableList()
    }
}
