/*
 * Records a player's progress on a publication by writing a state row through the DAO. Both public
 * methods go through one private helper that differs only in the state value it passes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity

internal class AmaliaUpdateGamePlayerStateUsecase(
    private val dao: GamePlayerStateDao
) {

    suspend fun markAsStarted(publicationId: String) {
        upsertState(publicationId, GamePlayerStateEntity.State.Started)
    }

    suspend fun markAsCompleted(publicationId: String) {
        upsertState(publicationId, GamePlayerStateEntity.State.Completed)
    }

    /**
     * Callers pass no time. The helper stamps each write with the current wall-clock time in
     * milliseconds.
     */
    private suspend fun upsertState(publicationId: String, state: GamePlayerStateEntity.State) {
        val entity = GamePlayerStateEntity(
            publicationId = publicationId,
            state = state,
            timestampUpdated = System.currentTimeMillis()
        )
        dao.upsert(entity)
    }
}
