/*
 * Serializable bundle of game list items with headings, a more-items flag and nested tracking
 * data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ShortBundleDto(
    val playlistId: String,
    val title: String,
    val subtitle: String,
    val items: List<GameListItemDto>,
    val containsMoreItems: Boolean,
    val tracking: TrackingVariables,
) {
    /**
     * Tracking holds only a slug string.
     */
    @Serializable
    public data class TrackingVariables(
        val slug: String,
    )
}
