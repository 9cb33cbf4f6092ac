/*
 * Builds analytics events for the Games homepage and dispatches them. For a teaser click, the
 * calculator first finds the clicked list's position on the page, and the list type then picks
 * which kind of event the factory creates.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationTeaserClickProps
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher

/**
 *  reducer: builds and dispatches the analytics events for the view interactions on the Games homepage.
 */
internal class GamesDestinationHomeInteractionTrackingReducer(
    private val dispatcher: GamesDestinationTrackingDispatcher,
    private val eventFactory: GamesDestinationAnalyticsEventFactory,
    private val calculator: PositionListInPageCalculator,
) {
    fun trackScreenInfo() {
        val event = eventFactory.createHomePageScreenInfoEvent()
        dispatcher.dispatch(event)
    }

    /**
     * indexInList is zero-based and is sent one-based, so the first teaser gives 1. lists must
     * hold the current homepage state so that the calculator can find listType in it.
     */
    fun trackTeaserClick(indexInList: Int, lists: ImmutableList<HomeListState>, listType: TrackingListType, contentId: String) {
        val position = calculator.from(lists, listType)
        val teaserClickProps = GamesDestinationTeaserClickProps(contentId, indexInList + 1, position)
        // The when covers every subtype of the sealed TrackingListType, so a new subtype will not
        // compile here until it gets an event. Only the types that carry a slug pass one to the
        // factory.
        val event = when (listType) {
            is TrackingListType.Bundle -> eventFactory.createHomePageBundleItemClickEvent(teaserClickProps, listType.slug)
            is TrackingListType.Featured -> eventFactory.createHomePageFeaturedItemClickEvent(teaserClickProps, listType.slug)
            is TrackingListType.Playlist -> eventFactory.createHomePagePlaylistItemClickEvent(teaserClickProps, listType.slug)
            TrackingListType.RecentlyPlayed -> eventFactory.createHomePageRecentlyPlayedTeaserClickEvent(teaserClickProps)
            TrackingListType.NewsList -> eventFactory.createHomePageNewsTeaserClickEvent(teaserClickProps)
        }
        dispatcher.dispatch(event)
    }
}
