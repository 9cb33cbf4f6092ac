/*
 * Holds two composable lambdas as properties of one object, so each is built once and can be
 * reused instead of rebuilt at each call site. The first is a spacer for lazy-list items, and the
 * second renders the Explore page content from fixed mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Bundles
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Featured
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore.Playlists
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * ComposableSingletons static class.
 * <br></br>
 * Contains composable singleton functions used across the Explore page.
 */
internal object ComposableSingletons {
    /**
     * The LazyItemScope receiver means this can only be used as lazy-list item content; its size
     * comes entirely from amaliaPlatformSpacing.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(Modifier.amaliaPlatformSpacing())
        }

    /**
     * The map is keyed by each state class, and every section is supplied already in its Ready
     * state with mock data; the empty flow emits nothing and the three empty lambdas do nothing
     * when invoked.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-2`: @Composable () -> Unit =
        {
            ExplorePageContent(
                persistentMapOf(
                    Featured::class to Featured.Ready(GamesDestinationMockData.featured),
                    Bundles::class to Bundles.Ready(GamesDestinationMockData.bundles),
                    Playlists::class to Playlists.Ready(GamesDestinationMockData.playlists),
                ),
                emptyFlow(),
                {},
                {},
                {},
            )
        }
}
