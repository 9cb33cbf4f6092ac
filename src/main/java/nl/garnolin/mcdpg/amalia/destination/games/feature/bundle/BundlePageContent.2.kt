package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

/**
 * Shared list item that only inserts the platform spacing, so every item using it gets the same
 * gap.
 */
internal val body: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.amaliaPlatformSpacing()) }

/**
 * Preview input is a Ready state filled from BundleSkeletonData.items, and every click callback
 * does nothing, so the page renders without loading or navigating.
 */
internal val preview: @Composable () -> Unit = {
    BundlePageContent(
        viewState = BundleViewState.BundleState.Ready(
            GameBundleDetails(
                title = "Bundle title",
                subtitle = "Bundle subtitle",
                trackingVariables = GameBundleDetails.TrackingVariables("slug"),
                games = BundleSkeletonData.items,
            ),
        ),
        onClickGame = {},
        onClickViewAllGames = {},
        onBackNavigationClick = {},
    )
}
