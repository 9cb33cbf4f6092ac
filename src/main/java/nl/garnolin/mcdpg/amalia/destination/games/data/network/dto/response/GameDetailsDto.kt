/*
 * Models the game-details network response that kotlinx.serialization decodes, with display
 * options nested beside the game's information and variants.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameDetailsDto(
    val gameId: String,
    val gameUrn: String,
    val info: GameInformationDto,
    val displayOptions: DisplayOptionsDto,
    val variants: List<GameVariantDto>
) {
    @Serializable
    data class DisplayOptionsDto(
        val selectedGameVariantIndex: Int,
        val isPushNotificationsSupported: Boolean
    )
}
