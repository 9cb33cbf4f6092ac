/*
 * Wraps the list of games decoded from a response body's games field.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class GamesResultDto(

    val games: List<GameDto>
)
