/*
 * Renders a show page from a KijkShowPageState: a toolbar on top, then a loading skeleton or the
 * destination content with pull-to-refresh, and any other state leaves only the toolbar. Page
 * events such as Refresh go to onPageAction, while events from the content grid go to
 * onContentAction. The refresh indicator follows the Content state's isRefreshing flag, so the
 * caller must set it back to false after handling Refresh for the indicator to hide.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationContent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun KijkShowPageContent(state: KijkShowPageState,
                                 pushSubscriptionParameters: KijkPushSubscriptionParameters,
                                 onPageAction: (KijkShowPageAction) -> Unit,
                                 onContentAction: (KijkContentAction) -> Unit,
                                 modifier: Modifier = Modifier) {

    // Remembered here rather than inside the content branch, so the grid's scroll position
    // survives recomposition.
    val lazyGridState = rememberLazyGridState()
    val isContent = state is KijkShowPageState.Content
    // False for Loading and any non-Content state, so no refresh spinner appears before content
    // exists.
    val isRefreshing = state is KijkShowPageState.Content && state.isRefreshing
    // onRefresh only dispatches the action; whether it shows as refreshing comes solely from the
    // state passed in.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = { onPageAction(KijkShowPageAction.Refresh) })

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            KijkShowPageToolbar(state = state, onAction = onPageAction)

            if (state is KijkShowPageState.Loading) {
                // weight(1f) lets the skeleton fill the height left below the toolbar.
                KijkShowPageSkeleton(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f))

            } else if (isContent) {
                // pullRefresh is attached to the content, so drag gestures on the grid drive
                // pullRefreshState.
                KijkDestinationContent(data = state.pageData, onAction = onContentAction, pushSubscriptionParameters = pushSubscriptionParameters, lazyGridState = lazyGridState, modifier = Modifier
                    .pullRefresh(state = pullRefreshState)
                    .fillMaxWidth()
                    .weight(1f))
            }
        }

        // The indicator is drawn over the column so it overlaps the top of the content
        if (isContent) {
            // This shares pullRefreshState with the content, so its offset tracks the drag
            // distance.
            PullRefreshIndicator(refreshing = state.isRefreshing, state = pullRefreshState, modifier = Modifier.align(Alignment.TopCenter))
        }
    }
}

@DevicePreviews
@Composable
private fun KijkShowPageContentPreview() = KijkDestinationPreview {
    // No-op callbacks mean a pull in the preview never triggers a refresh.
    KijkShowPageContent(state = getPreviewVideoShowPageContentState(),
                        pushSubscriptionParameters = KijkPushSubscriptionParameters.EMPTY,
                        onPageAction = {},
                        onContentAction = {})
}
