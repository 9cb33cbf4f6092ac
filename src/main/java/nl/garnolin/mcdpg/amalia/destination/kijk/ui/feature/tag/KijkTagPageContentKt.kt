/*
 * Shows a tag page as a column with a back-button toolbar on top and a body picked from the page
 * state: a skeleton while loading, the shared destination content once page data exists, and
 * nothing for any other state.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkDestinationContent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar.KijkDestinationLogoToolbar
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

@Composable
fun KijkTagPageContent(state: KijkTagPageState, onBackClick: () -> Unit, onContentAction: (KijkContentAction) -> Unit, modifier: Modifier = Modifier) {
    // The grid state is remembered outside the state switch, so the scroll position survives
    // recompositions and a change from loading to content.
    val scrollState = rememberLazyGridState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        KijkDestinationLogoToolbar(onBackClick = onBackClick)
        // Both bodies take weight(1f) so they fill the height left under the toolbar; any other
        // state leaves only the toolbar.
        when (state) {
            is KijkTagPageState.Loading -> KijkTagPageSkeleton(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            is KijkTagPageState.Content -> KijkDestinationContent(
                data = state.pageData,
                onAction = onContentAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                lazyGridState = scrollState
            )
            else -> {}
        }
    }
}

@Preview
@Composable
private fun KijkTagPageContentPreview() {
    // Renders the page with preview state and no-op callbacks inside the destination preview
    // wrapper.
    KijkDestinationPreview {
        KijkTagPageContent(
            state = getPreviewVideoTagPageContentState(),
            onBackClick = {},
            onContentAction = {}
        )
    }
}
