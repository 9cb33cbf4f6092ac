/*
 * Decoded game bundle response with a title, a subtitle, its game list items and a nested tracking
 * object.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GameBundleDto(val title: String,
                                  val subtitle: String,
                                  val items: List<GameListItemDto>,
                                  val tracking: TrackingVariables
) {
    @Serializable
    data class TrackingVariables(val slug: String)
}
