/*
 * Both lambdas draw FeaturedSwimlane from the first mock featured list, with skeleton mode off and
 * a no-op click handler. They differ only in how many items the list holds.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

// First featured mock list, in full and reduced to its first item.
internal object ComposableSingletonsFeaturedSwimlaneKt {
    internal val lambda1: @Composable () -> Unit = {
        FeaturedSwimlane(
            gameList = GamesDestinationMockData.featured.first(),
            showAsSkeleton = false,
            onGameClick = {}
        )
    }

    /**
     * copy keeps the list's other fields and swaps in a one-element immutable list, showing the
     * single-item layout. first() throws if either list is empty.
     */
    internal val lambda2: @Composable () -> Unit = {
        val list = GamesDestinationMockData.featured.first()
        FeaturedSwimlane(
            gameList = list.copy(
                items = listOf(list.items.first())
                    .toImmutableList()
            ),
            showAsSkeleton = false,
            onGameClick = {}
        )
    }
}
