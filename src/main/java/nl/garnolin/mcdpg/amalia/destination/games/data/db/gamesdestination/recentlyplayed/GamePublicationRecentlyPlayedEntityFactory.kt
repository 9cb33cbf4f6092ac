/*
 * Builds recently played entities, filling the day id from the provider and the timestamp from the
 * system clock when the caller passes neither.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider

/**
 * Creates a [GamePublicationRecentlyPlayedEntity]
 */
internal class GamePublicationRecentlyPlayedEntityFactory(
    private val dayIdProvider: DayIdProvider
) {

    /**
     * The defaults are evaluated on each call, so omitted values become today's day id and the
     * current epoch milliseconds at that moment.
     */
    fun create(
        gameId: String,
        gameVariantId: String,
        gamePublicationId: String,
        dayId: String = dayIdProvider.getToday(),
        createdAt: Long = getCurrentTimestamp()
    ): GamePublicationRecentlyPlayedEntity {

        return GamePublicationRecentlyPlayedEntity(
            gamePublicationId = gamePublicationId,
            gameId = gameId,
            gameVariantId = gameVariantId,
            dayId = dayId,
            createdAt = createdAt
        )
    }

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }
}
