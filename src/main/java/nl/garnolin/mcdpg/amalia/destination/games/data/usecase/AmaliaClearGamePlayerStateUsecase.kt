/*
 * Deletes stored game player states whose update timestamp is older than a cutoff. The cutoff is
 * measured back from now, and by default it uses the module's configured cache age.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao

internal class AmaliaClearGamePlayerStateUsecase(
    module: AmaliaDestinationGamesDataModule,
    private val dao: GamePlayerStateDao
) {

    /**
     * Read once at construction, so later changes to the module's value are not picked up.
     */
    private val defaultDuration = module.progressStateCacheAgeInMillis.toDuration(DurationUnit.MILLISECONDS)

    suspend fun clearOlderThan(duration: Duration = defaultDuration) {
        // For example, a one-day duration (86,400,000 ms) at now = 90,000,000 ms gives a cutoff of
        // 3,600,000 ms, while a zero duration makes the cutoff the current time.
        val olderThanTimestamp = System.currentTimeMillis() - duration.inWholeMilliseconds

        dao.deleteWhereTimestampUpdatedOlderThan(olderThanTimestamp)
    }
}
