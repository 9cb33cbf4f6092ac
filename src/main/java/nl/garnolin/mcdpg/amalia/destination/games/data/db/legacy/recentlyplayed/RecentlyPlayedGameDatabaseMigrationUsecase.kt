/*
 * Copies recently played games from the legacy database into the newer recently played table.
 * Calling the instance launches a coroutine that compares the row counts of both tables. Only when
 * the legacy table has rows and the new one has none does it map every legacy row to a new entity
 * and insert them. An exception from any step is reported in wrapped form rather than thrown to
 * the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * Usecase to migrate recently played games from the legacy database to the new one.
 * Marked for removal. Only needed for migration.
 */
internal class RecentlyPlayedGameDatabaseMigrationUsecase(
    private val recentlyPlayedGameDao: RecentlyPlayedGameDao,
    private val gamePublicationRecentlyPlayedDao: GamePublicationRecentlyPlayedDao,
    private val dayIdProvider: DayIdProvider,
    private val entityFactory: GamePublicationRecentlyPlayedEntityFactory,
    private val reporting: AmaliaGamesDestinationReporting,
    ioDispatcher: CoroutineDispatcher
) {

    /**
     * invoke returns at once; the check and the copy run later on this scope's dispatcher.
     */
    private val scope = CoroutineScope(ioDispatcher)

    private class AmaliaRecentlyPlayedGameDatabaseMigrationException(
        message: String,
        cause: Throwable
    ) : IOException(message, cause)

    /**
     * An exception from the check or the copy is reported, wrapped in the private exception type,
     * instead of propagating out of the launched coroutine.
     */
    private suspend fun safeInvoke(action: suspend () -> Unit) {
        try {
            action.invoke()
        } catch (e: Exception) {
            reporting.reportException(AmaliaRecentlyPlayedGameDatabaseMigrationException(
                message = "Failed to migrate recently played games.",
                cause = e
            ))
        }
    }

    operator fun invoke() {
        scope.launch {
            safeInvoke {
                if (isMigrationNeeded().not()) {
                    return@safeInvoke
                }
                migrate()
            }
        }
    }

    /**
     * Example: 3 legacy rows and 0 new rows gives true; 3 and 1, or 0 and 0, gives false, so any
     * data already in the new table blocks a repeat copy.
     */
    private suspend fun isMigrationNeeded(): Boolean {
        return recentlyPlayedGameDao.getAllCount() > 0 &&
                gamePublicationRecentlyPlayedDao.getAllCount() <= 0
    }

    private suspend fun migrate() {
        val recentlyPlayedGames = recentlyPlayedGameDao.getAll()
        // The legacy rows hold only the game id, so it also serves as publication id and the
        // variant id is left empty; the day id comes from each row's creation time.
        val entities = recentlyPlayedGames.map { recentlyPlayedGame ->
            entityFactory.create(
                gamePublicationId = recentlyPlayedGame.gameId,
                gameId = recentlyPlayedGame.gameId,
                gameVariantId = "",
                dayId = dayIdProvider.getDayId(recentlyPlayedGame.createdAt),
                createdAt = recentlyPlayedGame.createdAt
            )
        }
        // All mapped rows go in with one insert call, and the count check has already required at
        // least one legacy row.
        gamePublicationRecentlyPlayedDao.insert(entities)
    }
}
