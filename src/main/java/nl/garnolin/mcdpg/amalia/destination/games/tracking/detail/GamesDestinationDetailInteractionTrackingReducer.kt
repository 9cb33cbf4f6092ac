/*
 * Turns actions on the game detail screen into analytics events: each public method asks the event
 * factory for an event and passes it straight to the games destination dispatcher, keeping no
 * state between calls. A teaser click reports the clicked publication's 1-based position within
 * the first variant that contains it, or -1 when no variant does.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.detail

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GamesDestinationDetailInteractionTrackingReducer(
    private val eventFactory: GamesDestinationAnalyticsEventFactory,
    private val dispatcher: GamesDestinationTrackingDispatcher
) {

    public fun trackScreenInfo(gameId: String) {
        val event = eventFactory.createGameDetailScreenInfoEvent(gameId)
        dispatcher.dispatch(event)
    }

    public fun trackTeaserClick(
        variants: List<GameVariant>,
        publicationId: String
    ) {
        // The list position in the page is always sent as 1, and the publication id is reported as the game
        // id.
        val event = eventFactory.createGameDetailTeaserClickEvent(
            teaserClickProps = GamesDestinationTeaserClickProps(
                contentId = publicationId,
                positionItemInList = getPositionInList(variants, publicationId),
                positionListInPage = 1
            )
        )
        dispatcher.dispatch(event)
    }

    private fun getPositionInList(
        variants: List<GameVariant>,
        publicationId: String
    ): Int {
        // find stops at the first match, so if several variants hold the same publication id, only
        // the first one's position is used.
        val expectedVariant = variants.find { gameVariant ->
            gameVariant.publications.any { gamePublicationItem ->
                gamePublicationItem.publicationId == publicationId
            }
        }

        // For example, publications [a, b, c] and id b give indexOfFirst 1, which is sent as 2.
        if (expectedVariant != null) {
            // Return the 1-based index within the matching variant's publications:
            return expectedVariant.publications.indexOfFirst { gamePublicationItem ->
                gamePublicationItem.publicationId == publicationId
            } + 1
        }

        // A missing publication is logged, not thrown, so the click event is still dispatched with
        // -1.
        log("Expected $publicationId is not found. Position fallback to -1.")
        return -1
    }

    public fun trackPushSubscriptionChange(
        gameUrn: String,
        isSubscribed: Boolean
    ) {
        val event = eventFactory.createGameDetailPushSubscriptionChangeEvent(
            gameUrn = gameUrn,
            subscribed = isSubscribed
        )
        dispatcher.dispatch(event)
    }
}
