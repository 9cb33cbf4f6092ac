/*
 * Rebuilds a domain publication result from a stored result row by keeping its publication id and
 * handing the rank, value and unit columns to the injected status-data converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

internal class GamePublicationResultConverter(private val gameStatusDataConverter: GameStatusDataConverter) {

    fun from(entity: GamePublicationResultEntity): GamePublicationResult {
        return GamePublicationResult(
            entity.gamePublicationId,
            gameStatusDataConverter.from(entity)
        )
    }
}
