/*
 * Turns the bundles part of the home list state into lazy list items. While loading, fixed
 * skeleton bundles are rendered with no-op callbacks; when ready, the real bundles are rendered
 * with the caller's callbacks. For each bundle the private helper adds a header, then one item per
 * game, then whatever the decorator adds.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundlesGameClickEvent

fun LazyListScope.gameBundlesItems(
    bundles: HomeListState.Explore.Bundles,
    onMoreItemsClick: (event: BundleClickEvent) -> Unit,
    onGameClick: (event: BundlesGameClickEvent) -> Unit,
    decorator: (index: Int, scope: LazyListScope) -> Unit,
) {
    // Skeleton bundles ignore the caller's callbacks and decorator, so taps do nothing and no
    // extra items are inserted during loading.
    if (bundles is HomeListState.Explore.Bundles.Loading) {
        return gameBundlesItems(
            shortBundles = ExploreBundlesSkeletonData.bundles,
            showAsSkeleton = true,
            onMoreItemsClick = {},
            onGameClick = {},
            decorator = { _, _ -> },
        )
    }

    // A state that is neither Loading nor Ready adds no items.
    if (bundles is HomeListState.Explore.Bundles.Ready) {
        return gameBundlesItems(
            bundles.items,
            false,
            onMoreItemsClick = onMoreItemsClick,
            onGameClick = onGameClick,
            decorator = decorator,
        )
    }
}

private fun LazyListScope.gameBundlesItems(
    shortBundles: ImmutableList<GameBundle>,
    showAsSkeleton: Boolean,
    onMoreItemsClick: (event: BundleClickEvent) -> Unit,
    onGameClick: (event: BundlesGameClickEvent) -> Unit,
    decorator: (index: Int, scope: LazyListScope) -> Unit,
) {
    shortBundles.forEachIndexed { index, bundle ->
        gameBundleHeaderItem(
            title = bundle.title,
            subtitle = bundle.subtitle,
            showAsSkeleton = showAsSkeleton,
            onMoreItemsClick = if (bundle.containsMoreItems) {
                {
                    // Only bundles with containsMoreItems get this callback; the rest pass null,
                    // so their header has no link. The event carries the bundle id.
                    onMoreItemsClick(
                        BundleClickEvent(bundle.id),
                    )
                }
            } else {
                null
            },
        )

        // gameIndex counts within this bundle only, so the third game of any bundle reports
        // indexInList 2; the slug identifies the bundle for tracking.
        bundle.items.forEachIndexed { gameIndex, gameListItem ->
            gameBundleGameListItem(
                gameListItem = gameListItem,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { gameId ->
                    onGameClick(
                        BundlesGameClickEvent(
                            gameId = gameId,
                            indexInList = gameIndex,
                            bundleListSlug = bundle.trackingVariables.slug,
                        ),
                    )
                },
            )
        }

        // The decorator runs after each bundle's games, including the last, with the bundle index;
        // three bundles give calls with 0, 1 and 2.
        decorator(index, this)
    }
}
