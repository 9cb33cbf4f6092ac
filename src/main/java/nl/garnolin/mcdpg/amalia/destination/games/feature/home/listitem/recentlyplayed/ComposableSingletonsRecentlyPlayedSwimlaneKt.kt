/*
 * Defines two composable lambdas that each render the recently-played swimlane inside a
 * LazyColumn. Each uses a Ready state built from mock data and a click callback that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * Passes every mock recently-played item to the swimlane.
 */
internal val recentlyPlayedSwimlaneLambda1: @Composable () -> Unit = {
    LazyColumn {
        recentlyPlayedSwimlane(
            HomeListState.Explore.RecentlyPlayed.Ready(items = GamesDestinationMockData.recentlyPlayedOptionItems),
            {}
        )
    }
}

/**
 * Limits the swimlane to at most one item. take(1) returns an empty list rather than throwing when
 * the mock data is empty.
 */
internal val recentlyPlayedSwimlaneLambda2: @Composable () -> Unit = {
    LazyColumn {
        recentlyPlayedSwimlane(
            HomeListState.Explore.RecentlyPlayed.Ready(
                items = GamesDestinationMockData.recentlyPlayedOptionItems.take(
                    1
                ).toImmutableList()
            ),
            {}
        )
    }
}
