/*
 * Exposes the stored flag for whether a game-stuck report should be requested, and lets callers
 * switch it off by writing false back.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore

internal class AmaliaGameStuckReportRequestStateUsecase internal constructor(
    private val dataStore: GameStuckReportRequestDataStore
) {
    val shouldRequest: Flow<Boolean> = dataStore.shouldRequest

    suspend fun markStopRequest() {
        dataStore.update(false)
    }
}
