package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Represents dynamic content in the games section.
 */
sealed interface DynamicTouchPoint {
    /**
     * A dynamic widget.
     *
     * @property items Games to show.
     * @property tracking Analytics data for the widget.
     * @property subtitle Heading text for the widget.
     */
    data class DynamicBundle(
        val subtitle: String,
        val items: ImmutableList<GameListItem>,
        val tracking: TrackingVariables,
    ) : DynamicTouchPoint {
        /**
         * Tracking data for analytics reporting.
         *
         * @property slug Topic slug.
         */
        data class TrackingVariables(
            val slug: String,
        )
    }

    /**
     * No widget available.
     */
    data object Empty : DynamicTouchPoint
}
