/*
 * Both lambdas wrap featuredColumnSwimlanes in a LazyColumn and pass a no-op click handler. The
 * call sits in the LazyColumn builder, so its rows are added as lazy list items.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

// Featured column filled with mock data, once ready and once loading.
internal object ComposableSingletonsFeaturedColumnKt {
    /**
     * Ready wraps the whole mock featured collection, so every mock swimlane is laid out.
     */
    internal val lambda1: @Composable () -> Unit = {
        LazyColumn {
            featuredColumnSwimlanes(
                featured = HomeListState.Explore.Featured.Ready(
                    items = GamesDestinationMockData.featured
                ),
                onGameClick = {}
            )
        }
    }

    /**
     * Loading carries no items, so only the loading form of the swimlanes is shown.
     */
    internal val lambda2: @Composable () -> Unit = {
        LazyColumn {
            featuredColumnSwimlanes(
                featured = HomeListState.Explore.Featured.Loading,
                onGameClick = {}
            )
        }
    }
}
