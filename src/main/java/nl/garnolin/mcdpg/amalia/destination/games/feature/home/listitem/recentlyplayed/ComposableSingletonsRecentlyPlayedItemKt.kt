/*
 * Defines a composable lambda that renders one mock recently-played item with a click handler that
 * does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * first() throws NoSuchElementException if the mock list is empty.
 */
internal val recentlyPlayedItemLambda1: @Composable () -> Unit = {
    RecentlyPlayedItem(item = GamesDestinationMockData.recentlyPlayedOptionItems.first(), {})
}
