/*
 * Draws one FeaturedSwimlaneItem from mock data; taps do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

// First item of the first featured mock list.
internal object ComposableSingletonsFeaturedSwimlaneItemKt {
    /**
     * Both first() calls throw NoSuchElementException if the mock has no featured list or that
     * list has no items.
     */
    internal val lambda1: @Composable () -> Unit = {
        FeaturedSwimlaneItem(
            item = GamesDestinationMockData.featured.first().items.first(),
            onItemClick = {}
        )
    }
}
