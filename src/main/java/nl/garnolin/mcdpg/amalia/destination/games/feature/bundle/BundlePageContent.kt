/*
 * Renders a bundle page: a full-screen column on the theme background, with a details toolbar on
 * top and a lazy list of games below it. The state decides the content. Loading shows placeholder
 * items that ignore clicks. Ready shows the bundle's items, and their clicks carry the bundle slug
 * for tracking. Any other state shows only the toolbar. The private Bundle list is shared by both
 * list-showing states, and the preview values at the end drive the screen with fixed data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType
import androidx.compose.foundation.lazy.LazyItemScope
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

/**
 * Wraps each item's game-id callback into a GameClickEvent that carries the item's index and a
 * Bundle list type built from slug. Callers thus get the tracking context without the items
 * knowing it.
 */
@Suppress("LongMethod")
@Composable
private fun Bundle(
    slug: String,
    items: ImmutableList<GameListItem>,
    onGameClick: (GameClickEvent) -> Unit,
    showAsSkeleton: Boolean
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Positions sent with click events are zero-based list indices. items.last() is only
        // reached inside this loop, so an empty list never throws. The divider is decided by
        // equality, so any item equal to the last one also gets no divider.
        items.forEachIndexed { index, item ->

            bundleGameListItem(
                gameListItem = item,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { gameId ->
                    onGameClick(
                        GameClickEvent(gameId = gameId, indexInList = index, listType = TrackingListType.Bundle(slug = slug))
                    )
                },
                // every item except the last one gets a divider below it
                showDivider = item != items.last()
            )
        }
        // The closing 16dp spacer is added even when items is empty, so the list always has at
        // least this one entry.
        item {
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Fills the width with a column and always draws the toolbar first, whatever the state. Any list
 * is drawn below it.
 */
@Composable
internal fun BundlePageContent(
    state: BundleViewState.BundleState,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?
) {
    val themeData = LocalThemeData.current

    val horizontalAlignment = Alignment.CenterHorizontally

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(themeData.material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        // The title is non-null only in Ready, so in Loading and other states the toolbar gets a
        // null title.
        val tle = (state as? BundleViewState.BundleState.Ready)?.bundle?.title
        CommonDetailsToolbar(
            toolbarThemeData = themeData.toolbar,
            onBack = onBack,
            onFeedbackClick = onFeedbackClick,
            title = tle

        )

        // Any state other than Loading or Ready falls to the empty branch, leaving only the
        // toolbar on screen.
        when (state) {
            is BundleViewState.BundleState.Loading -> {
                // Skeleton data is paired with an empty slug and a no-op click, so tapping
                // placeholders sends no events.
                Bundle(
                    slug = "",
                    items = BundleSkeletonData.items,
                    onGameClick = { },
                    showAsSkeleton = true,
                )
            }

            is BundleViewState.BundleState.Ready -> {
                // The tracking slug comes from the bundle itself. For example, with slug "slug",
                // tapping the third item sends indexInList 2.
                Bundle(
                    slug = state.bundle.trackingVariables.slug,
                    items = state.bundle.items,
                    onGameClick = onGameClick,
                    showAsSkeleton = false,
                )
            }

            else -> {}
        }
    }
}

/**
 * Wraps an empty body in PreviewRoot, and each provider config chooses dark or light theme.
 */
@Composable
internal fun PreviewBundlePageContent(
    @PreviewParameter(ScreenConfigPreviewProvider::class)
    config: ScreenConfigPreviewProvider.Config
) {
    PreviewRoot(isDarkTheme = config.isDarkTheme) {

    }
}

/**
 * A lazy-item lambda that emits one spacer sized by amaliaPlatformSpacing.
 */
internal val body: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.amaliaPlatformSpacing()) }

/**
 * Builds a Ready state from fixed strings and reuses the skeleton items as real content. All
 * callbacks are no-ops, so it renders the screen with the title "Bundle title" in the toolbar.
 */
internal val preview: @Composable () -> Unit = {
    BundlePageContent(
        state = BundleViewState.BundleState.Ready(
            GameBundleDetails(
                title = "Bundle title",
                subtitle = "Bundle subtitle",
                trackingVariables = GameBundleDetails.TrackingVariables("slug"),
                items = BundleSkeletonData.items,
            ),
        ),
        onGameClick = {},
        onBack = {},
        onFeedbackClick = {},
    )
}
