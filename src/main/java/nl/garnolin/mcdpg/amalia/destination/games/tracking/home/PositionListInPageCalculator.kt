/*
 * Works out the one-based position of a list on the Games homepage. It flattens the home states
 * into a tracking sequence and looks up the clicked type in that sequence. States that are idle or
 * loading add nothing, so the count includes only ready lists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState

internal class PositionListInPageCalculator() {
    /**
     * Featured, playlist and bundle states add one entry per item, each with its slug. Recently
     * played and news add a single entry, and only when they are non-empty.
     */
    private fun ImmutableList<HomeListState>.toTrackingListTypes(): List<TrackingListType> {
        val list = ArrayList<TrackingListType>()
        for (state in this@toTrackingListTypes) {
            when (state) {
                is HomeListState.Explore.Featured.Ready -> {
                    for (featured in state.items) {
                        list.add(TrackingListType.Featured(featured.trackingVariables.slug))
                    }
                }
                is HomeListState.Explore.Playlists.Ready -> {
                    for (playlist in state.items) {
                        list.add(TrackingListType.Playlist(playlist.trackingVariables.slug))
                    }
                }
                is HomeListState.Explore.Bundles.Ready -> {
                    for (bundle in state.items) {
                        list.add(TrackingListType.Bundle(bundle.trackingVariables.slug))
                    }
                }
                is HomeListState.Explore.RecentlyPlayed.Ready -> {
                    if (state.items.isNotEmpty()) list.add(TrackingListType.RecentlyPlayed)
                }
                is HomeListState.Explore.News.Ready -> {
                    if (state.items.isNotEmpty()) list.add(TrackingListType.NewsList)
                }
                HomeListState.Explore.RecentlyPlayed.Idle,
                is HomeListState.Explore.RecentlyPlayed.Loading,
                HomeListState.Explore.News.Loading,
                HomeListState.Explore.Bundles.Loading,
                HomeListState.Explore.Bundles.Loading,
                HomeListState.Explore.Featured.Loading,
                HomeListState.Explore.Playlists.Loading -> Unit
            }
        }
        return list.toList()
    }

    /**
     * Example: a ready featured state with slugs a and b, an empty recently played state and a
     * non-empty news state give Featured(a), Featured(b), NewsList, so NewsList yields 3. Equal
     * slugs match the first entry, and an absent type gives -1 + 1 = 0.
     */
    fun from(lists: ImmutableList<HomeListState>, listType: TrackingListType): Int {
        val positions = lists.toTrackingListTypes()
        return positions.indexOf(listType) + 1
    }
}
