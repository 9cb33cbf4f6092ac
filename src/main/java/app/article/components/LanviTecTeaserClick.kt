package app.article.components

import app.analytics2.Analytics2
import app.article.recommendation.RecommendationViewState
import app.recommendation.NavAttribute

/**
 * Wrapper for cross-promotion teaser click events.
 *
 * Enriches NavAttribute with cross-promo IDs and logs analytics.
 */
class LanviTecTeaserClick(
    private val onClick: (NavAttribute) -> Unit,
    private val viewState: RecommendationViewState,
) : (NavAttribute) -> Unit {
    override fun invoke(attr: NavAttribute) {
        // The copy replaces any cross-promo ids already on attr with the list currently held by
        // the view state.
        onClick(
            attr.copy(
                lanviTecNavigationIdsList = viewState.lanviTecNavigationIdsList,
            ),
        )

        // Logged after navigation has been handed off, with an empty parameter map.
        Analytics2.logEvent(
            "crosspromotion_teaser_click",
            map = HashMap(),
        )
    }
}
