/*
 * Renders the home page from a KijkHomePageState and reports user intents through two callbacks
 * instead of changing state itself. A toolbar always sits above a body chosen by the state: the
 * content grid with pull-to-refresh, a skeleton while loading, or nothing for any other state. The
 * grid's scroll state is created here so that events from scrollToTop can move the grid back to
 * its first item. A feedback dialog appears on top only when the content state asks for it, and
 * both of its buttons are reported as page actions.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationContent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.feedback.KijkFeedbackDialog
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun KijkHomePageContent(
    state: KijkHomePageState,
    pushSubscriptionParameters: KijkPushSubscriptionParameters,
    onPageAction: (KijkHomePageAction) -> Unit,
    onContentAction: (KijkContentAction) -> Unit,
    scrollToTop: Flow<Unit>,
    modifier: Modifier = Modifier,
) {
    // The grid state is held here rather than inside KijkDestinationContent so that the
    // scroll-to-top collector can reach it.
    val lazyGridState = rememberLazyGridState()
    // The spinner follows state.isRefreshing. A pull only sends PullRefresh, so the caller must
    // set isRefreshing back to false to stop the spinner.
    val refreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = remember(onPageAction) { { onPageAction(KijkHomePageAction.PullRefresh) } },
    )

    // Keyed on Unit, so the collector starts once and keeps collecting the first scrollToTop flow,
    // even if a different flow is passed later.
    LaunchedEffect(Unit) {
        scrollToTop.collect { lazyGridState.animateScrollToItem(0) }
    }

    Box(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            KijkHomePageToolbar(
                state,
                onPageAction,
            )

            when (state) {
                is KijkHomePageState.Content -> {
                    // The pullRefresh modifier is attached only here, so pulling works only in the
                    // Content state, and weight(1f) gives this body the height left below the
                    // toolbar.
                    KijkDestinationContent(
                        state.pageData,
                        onContentAction,
                        modifier = Modifier
                            .pullRefresh(refreshState)
                            .fillMaxWidth()
                            .weight(1f),
                        pushSubscriptionParameters = pushSubscriptionParameters,
                        lazyGridState = lazyGridState,
                    )
                }

                is KijkHomePageState.Loading -> {
                    KijkHomePageSkeleton(
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                }

                else -> {
                    // NO-OP
                }
            }
        }

        // Placed in the Box after the Column, so it overlays the top of the body instead of taking
        // up layout space.
        PullRefreshIndicator(state.isRefreshing, refreshState, Modifier.align(Alignment.TopCenter))
    }

    // The callbacks are remembered per onPageAction, so they keep the same identity across
    // recompositions.
    if (state is KijkHomePageState.Content && state.showFeedbackDialog) {
        KijkFeedbackDialog(
            onGiveFeedback = remember(onPageAction) { { onPageAction(KijkHomePageAction.FeedbackClick) } },
            onDismiss = remember(onPageAction) { { onPageAction(KijkHomePageAction.DismissFeedbackDialog) } },
        )
    }
}

@DevicePreviews
@Composable
private fun KijkHomePageContentPreview() {
    KijkDestinationPreview {
        // The preview passes empty push parameters, callbacks that do nothing, and a flow that
        // never emits, so the grid never scrolls.
        KijkHomePageContent(
            state = getPreviewVideoHomePageState(),
            pushSubscriptionParameters = KijkPushSubscriptionParameters.EMPTY,
            onPageAction = {
                // NO-OP
            },
            onContentAction = {
                // NO-OP
            },
            scrollToTop = MutableSharedFlow(),
        )
    }
}
