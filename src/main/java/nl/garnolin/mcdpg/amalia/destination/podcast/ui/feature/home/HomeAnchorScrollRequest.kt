package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

/**
 * Request to scroll the home page to a specific anchor point.
 */
class HomeAnchorScrollRequest(
    /** The anchor to scroll to. */
    val anchor: Anchor,
) {

    /** Whether the request has been fully consumed/processed. */
    var isConsumed: Boolean = false

    /**
     * Anchor points on the podcast home page that can be scrolled to.
     */
    enum class Anchor {
        /** Scroll to the top of the list. */
        Top,

        /** Scroll to the favorite series section. */
        FavoriteSeries,
    }
}
