package nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

internal class GamesDestinationBundleInteractionTrackingReducer(
    private val dispatcher: GamesDestinationTrackingDispatcher,
    private val eventFactory: GamesDestinationAnalyticsEventFactory
) {

    public fun trackScreenInfo() {
        val event = eventFactory.createBundleDetailScreenInfoEvent()
        dispatcher.dispatch(event)
    }

    public fun trackTeaserClick(
        items: ImmutableList<GameListItem>,
        gameId: String,
        slug: String
    ) {
        // The list position in the page is always sent as 1 for bundle teaser clicks.
        val event = eventFactory.createBundleDetailTeaserClickEvent(
            teaserClickProps = GamesDestinationTeaserClickProps(
                contentId = gameId,
                positionItemInList = getPositionInList(items, gameId),
                positionListInPage = 1
            ),
            listSlug = slug
        )
        dispatcher.dispatch(event)
    }

    /**
     * Returns a 1-based position, or -1 when gameId is absent; with an empty list the result is
     * always -1.
     */
    private fun getPositionInList(
        items: ImmutableList<GameListItem>,
        gameId: String
    ): Int =
        when (val expectedIndex = items.indexOfFirst { it.gameId == gameId }) {
            -1 -> {
                // No expected game to play found in the list, return -1:
                -1
            }

            // The 0 branch gives the same result as the else branch (0 + 1).
            0 -> {
                // 1-based index when matching for expected game to play:
                1
            }

            else -> {
                // Otherwise return the 1-based index:
                expectedIndex + 1
            }
        }
}
