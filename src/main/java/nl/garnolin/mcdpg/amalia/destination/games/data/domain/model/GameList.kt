package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/**
 * This DTO represents a single game playlist.
 *
 * @property title The title of the playlist
 * @property items Collection of items that are associated with the playlist
 * @property trackingVariables Required variables for analytics
 */
data class GameList(
    val title: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables
) {
    /**
     * Kept as its own type so analytics values travel with the playlist; currently only the slug.
     */
    data class TrackingVariables(
        val slug: String
    )
}
