package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Details for a bundle page.
 *
 * @property title Bundle name.
 * @property subtitle Additional description.
 * @property items All games in this bundle.
 * @property trackingVariables Analytics data.
 */
data class GameBundleDetails(
    val title: String,
    val subtitle: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables,
) {
    /**
     * Data for analytics tracking.
     *
     * @property slug The category identifier.
     */
    data class TrackingVariables(
        val slug: String,
    )
}
