/*
 * Wraps the single game decoded from a response body's game field.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class GameResultDto(

    val game: GameDto
)
