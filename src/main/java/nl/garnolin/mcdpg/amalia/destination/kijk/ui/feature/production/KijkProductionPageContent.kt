/*
 * Renders a production page from a KijkProductionPageState: a toolbar above a body that shows
 * either a loading layout or the content layout, all inside a pull-to-refresh container. Gestures
 * are not handled here but passed to the caller as KijkProductionPageAction or KijkContentAction
 * callbacks, and the caller answers with a new state. The grid scroll state and picture-in-picture
 * state are created once at this level and handed down to the content layout, so this frame and
 * the body share them. In picture-in-picture mode the toolbar and the refresh indicator are both
 * left out.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

import androidx.compose.foundation.background
import androidx.compose.material.ExperimentalMaterialApi
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.component.KijkProductionPageToolbar
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.layout.KijkProductionPageContentLayout
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.layout.KijkProductionPageLoadingLayout
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.video.ui.pip.rememberAmaliaPictureInPictureState

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun KijkProductionPageContent(
    state: KijkProductionPageState,
    pushSubscriptionParameters: KijkPushSubscriptionParameters,
    onPageAction: (KijkProductionPageAction) -> Unit,
    onContentAction: (KijkContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalKijkDestinationColors.current

    // Remembered here rather than inside the content layout, so it is kept while the body switches
    // between loading and content, and the effect below can reset it.
    val lazyGridState = rememberLazyGridState()
    // The same state decides whether the chrome is hidden here and is also passed to the content
    // layout, so both react to one picture-in-picture flag.
    val pipState = rememberAmaliaPictureInPictureState()
    // The spinner's refreshing flag is read from the state on every recomposition, so it ends only
    // when a new state stops reporting isRefreshing; the swipe itself just sends Refresh.
    val pullRefreshState = rememberPullRefreshState(refreshing = state.isRefreshing, onRefresh = {
        onPageAction(KijkProductionPageAction.Refresh)
    })

    // Scroll back to the top whenever a new state arrives
    LaunchedEffect(state) {
        // The effect restarts only when the new state is not equal to the previous one, so a
        // recomposition with an equal state keeps the scroll position. scrollToItem jumps straight
        // to the first item without animating.
        lazyGridState.scrollToItem(0)
    }

    // pullRefresh sits on the outer Box, so a swipe is picked up over both the toolbar and the
    // body; the indicator is a later child and so draws over the Column.
    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!pipState.isInPipMode) {
                KijkProductionPageToolbar(
                    state = state,
                    onAction = onPageAction
                )
            }
            // weight(1f) gives the body all the height the toolbar leaves, and the full height
            // when the toolbar is hidden.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(colors.background)
            ) {
                // Any other state type falls to else, which leaves the body empty but still filled
                // with the background colour.
                when (state) {
                    is KijkProductionPageState.LoadingState -> {
                        KijkProductionPageLoadingLayout(
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    is KijkProductionPageState.ContentState -> {
                        KijkProductionPageContentLayout(
                            state = state,
                            lazyGridState = lazyGridState,
                            pipState = pipState,
                            pushSubscriptionParameters = pushSubscriptionParameters,
                            onContentAction = onContentAction,
                            onPageAction = onPageAction,
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    else -> Unit
                }
            }
        }

        // Only the indicator is skipped in picture-in-picture mode; the pullRefresh modifier stays
        // attached to the Box.
        if (!pipState.isInPipMode) {
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Design-time preview using the sample content state and empty push parameters; every action is
 * ignored.
 */
@Preview
@Composable
private fun KijkProductionPageContentPreview() {
    KijkDestinationPreview {
        KijkProductionPageContent(
            state = previewProductionOverlayContentState,
            pushSubscriptionParameters = KijkPushSubscriptionParameters.EMPTY,
            onPageAction = {},
            onContentAction = {}
        )
    }
}
