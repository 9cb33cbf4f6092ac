/*
 * Serializable response for a bundle: a subtitle, game list items and tracking variables.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class DynamicBundleDto(
    val subtitle: String,
    val items: List<GameListItemDto>,
    val tracking: TrackingVariables,
) {
    /**
     * Makes "tracking" a nested JSON object with a single slug field.
     */
    @Serializable
    data class TrackingVariables(val slug: String)
}
