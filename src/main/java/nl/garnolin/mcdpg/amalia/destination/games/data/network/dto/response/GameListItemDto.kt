/*
 * Describes one game entry that kotlinx.serialization decodes from a network response.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent.
 */
@Serializable
internal data class GameListItemDto(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: ImageDto,
    val displayOptions: DisplayOptions,
) {
    @Serializable
    internal data class DisplayOptions(val showPremiumLabel: Boolean)
}
