/*
 * Builds a GamePublicationResult the same way the progress converter builds its record: the
 * publication id plus the status data mapped by the shared GameStatusDataConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

internal class GamePublicationResultConverter(private val gameStatusDataConverter: GameStatusDataConverter) {

    fun from(gamePublicationId: String, data: AmaliaInGameStatusData) =
        GamePublicationResult(gamePublicationId, gameStatusDataConverter.from(data))
}
