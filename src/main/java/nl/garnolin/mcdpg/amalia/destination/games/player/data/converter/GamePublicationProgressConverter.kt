/*
 * Wraps converted in-game status data with its publication id as a progress record; the shared
 * GameStatusDataConverter keeps the mapping identical to the result converter's.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

internal class GamePublicationProgressConverter(private val gameStatusDataConverter: GameStatusDataConverter) {

    fun from(gamePublicationId: String, data: AmaliaInGameStatusData) =
        GamePublicationProgress(gamePublicationId, gameStatusDataConverter.from(data))
}
