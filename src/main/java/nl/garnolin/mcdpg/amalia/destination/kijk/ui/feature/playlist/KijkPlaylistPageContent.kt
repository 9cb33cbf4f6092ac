/*
 * Renders a playlist page: a toolbar with a back action sits above a body chosen by the page
 * state, which is a skeleton while loading or the destination content once loaded. Pull-to-refresh
 * is driven by `state.isRefreshing`, and a pull gesture calls `onRefresh`. The refresh indicator
 * is overlaid only for the content state.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationContent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar.KijkDestinationLogoToolbar
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun KijkPlaylistPageContent(
    state: KijkPlaylistPageState,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    onContentAction: (action: KijkContentAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered on every composition, whatever the state, so the `pullRefresh` modifier and the
    // indicator below share one instance.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = onRefresh
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            KijkDestinationLogoToolbar(
                onBackClick = onBackClick
            )

            // Both branches use `weight(1f)` so the body fills the height left under the toolbar.
            // Any other state leaves only the toolbar.
            when (state) {
                is KijkPlaylistPageState.Loading -> KijkPlaylistPageSkeleton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )

                is KijkPlaylistPageState.Content -> KijkDestinationContent(
                    modifier = Modifier
                        .pullRefresh(pullRefreshState)
                        .fillMaxWidth()
                        .weight(1f),
                    data = state.pageData,
                    scrollId = state.scrollId,
                    onAction = onContentAction,
                )

                else -> {}
            }
        }

        // The indicator is drawn after the `Column` inside the `Box`, so it overlays the scrolling
        // content and is centred on the page. Loading and other states never show it.
        if (state is KijkPlaylistPageState.Content) {
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

@DevicePreviews
@Composable
private fun KijkPlaylistPageContentPreview() = KijkDestinationPreview {
    // Feeds the page sample content state with no-op callbacks, so the preview renders the loaded
    // layout.
    KijkPlaylistPageContent(
        state = previewVideoPlaylistPageContentState,
        onBackClick = { },
        onRefresh = { },
        onContentAction = { },
    )
}
