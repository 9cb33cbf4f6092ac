/*
 * Turns a stored progress entity back into GamePublicationProgress. It copies the publication id
 * and leaves the status data to GameStatusDataConverter, which receives the whole entity.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress

internal class GamePublicationProgressConverter(
    private val gameStatusDataConverter: GameStatusDataConverter,
) {
    fun from(entity: GamePublicationProgressEntity): GamePublicationProgress {
        return GamePublicationProgress(
            gamePublicationId = entity.gamePublicationId,
            statusData = gameStatusDataConverter.from(entity = entity)
        )
    }
}
