/*
 * Turns a teaser click in a dynamic touchpoint into an analytics event through the factory, then
 * hands that event to the dispatcher in the same call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

internal class GamesDynamicTouchPointInteractionTrackingReducer(
    private val dispatcher: GamesDestinationTrackingDispatcher,
    private val analyticsEventFactory: GamesDestinationAnalyticsEventFactory,
) {
    fun trackTeaserClick(positionItemInList: Int, gameId: String, slug: String) {
        // The position goes in as given, with no +1 offset, and the third teaser prop is left
        // null.
        val event = analyticsEventFactory.createDynamicTouchpointTeaserClickEvent(GamesDestinationTeaserClickProps(gameId, positionItemInList, null), slug)
        dispatcher.dispatch(event)
    }
}
