/*
 * Holds one game publication entry decoded with kotlinx.serialization; no property has a default,
 * so a missing key fails decoding.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GamePublicationItemDto(
    val publicationId: String,
    val name: String,
    val icon: ImageDto,
    val largeIcon: ImageDto,
    val displayOptions: DisplayOptions
) {
    /**
     * Decoded as a nested object whose three fields are likewise all required.
     */
    @Serializable
    data class DisplayOptions(
        val showGameState: Boolean,
        val completedGameStateText: String,
        val showPremiumLabel: Boolean
    )
}
