package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Collection of related games grouped together under one heading.
 *
 * @property id Unique identifier for the bundle.
 * @property title Heading for the bundle.
 * @property subtitle Additional description text.
 * @property items List of games in the bundle.
 * @property containsMoreItems True if there are more games available.
 * @property trackingVariables Analytics data for tracking.
 */
data class GameBundle(
    val id: String,
    val title: String,
    val subtitle: String,
    val items: ImmutableList<GameListItem>,
    val containsMoreItems: Boolean,
    val trackingVariables: TrackingVariables,
) {
    /**
     * Data for analytics tracking.
     *
     * @property slug Category slug.
     */
    data class TrackingVariables(
        val slug: String,
    )
}
