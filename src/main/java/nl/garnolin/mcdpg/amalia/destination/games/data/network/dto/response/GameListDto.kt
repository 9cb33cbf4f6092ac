/*
 * Serializable network response model for a titled list of game items with their tracking values.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameListDto(
    val title: String,
    val items: List<GameListItemDto>,
    val tracking: TrackingVariables,
) {
    /**
     * Tracking values are nested here and hold only a slug.
     */
    @Serializable
    data class TrackingVariables(
        val slug: String,
    )
}
