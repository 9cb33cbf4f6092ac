/*
 * Renders the shows page as a logo toolbar above a body chosen by the state, with a
 * pull-to-refresh indicator overlaid at the top center. Loading shows a skeleton, Content shows
 * the shared destination content built from the page data, and any other state leaves the body
 * empty. The pull-to-refresh gesture is attached only to the Content body, so pulling works only
 * while content is shown. The indicator's refreshing flag follows state.isRefreshing().
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows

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
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationContent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar.KijkDestinationLogoToolbar
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun KijkShowsPageContent(
    state: KijkShowsPageState,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    onAction: (KijkContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val isRefreshing = state.isRefreshing()
    // The refreshing flag is read again on every recomposition, so the indicator tracks the
    // current state.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { onRefresh() })
    Box(modifier = modifier) {
        Column {
            KijkDestinationLogoToolbar(
                onBackClick = onBackClick
            )
            // weight(1f) on either body makes it fill the column height left below the toolbar.
            when (state) {
                is KijkShowsPageState.Loading -> KijkShowsPageSkeleton(modifier = Modifier.fillMaxWidth().weight(1f))
                is KijkShowsPageState.Content -> KijkDestinationContent(
                    data = state.pageData,
                    onAction = onAction,
                    modifier = Modifier.pullRefresh(pullRefreshState).fillMaxWidth().weight(1f)
                )
                else -> Unit
            }
        }
        // It is declared after the Column inside the Box, so it draws on top of the toolbar and
        // body.
        PullRefreshIndicator(
            refreshing = state.isRefreshing(),
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * The preview shows only the Loading skeleton, wrapped in KijkDestinationPreview, with no-op
 * callbacks.
 */
@Preview
@Composable
private fun KijkShowsPageContentPreview() {
    KijkDestinationPreview {
        KijkShowsPageContent(
            state = KijkShowsPageState.Loading,
            onBackClick = {},
            onRefresh = {},
            onAction = {}
        )
    }
}
