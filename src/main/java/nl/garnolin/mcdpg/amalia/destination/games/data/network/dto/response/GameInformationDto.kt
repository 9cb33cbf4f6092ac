/*
 * Serializable network response model giving a game's title, introduction text and icon image.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameInformationDto(
    val title: String,
    val introduction: String,
    val icon: ImageDto,
)
