/*
 * Serializable shape of a game event nested under the key "game_event". It carries game_id, type
 * and a payload that defaults to an EmptyPayload.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GameEventDto(
    @SerialName("game_event")
    val gameEvent: GameEvent,
) {
    @Serializable
    internal data class GameEvent(
        @SerialName("game_id")
        val gameId: String,
        val type: String,
        val payload: EmptyPayload = EmptyPayload(),
    )

    @Serializable
    internal class EmptyPayload
}
