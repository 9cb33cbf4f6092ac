/*
 * Maps the game view's status data onto the domain model, keeping the rank and rewrapping the
 * value in the matching domain variant.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

internal class GameStatusDataConverter {

    fun from(data: AmaliaInGameStatusData) = GameStatusData(
        rank = data.rank,
        value = when (val value = data.value) {
            is AmaliaInGameStatusData.Value.Milliseconds -> GameStatusData.Value.Milliseconds(value.milliseconds)
            is AmaliaInGameStatusData.Value.Attempts -> GameStatusData.Value.Attempts(value.attempts)
            is AmaliaInGameStatusData.Value.Points -> GameStatusData.Value.Points(value.points)
        }
    )
}
