/*
 * Renders the production page's top bar through the shared destination toolbar. The back button
 * maps to a Close action, and the share icon maps to a share action when the page state offers
 * share data. The page state is the only input: the content state carries the share state, and any
 * other state yields no share action data. No click is handled here; each one is sent up through
 * onAction for the page to process.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.component

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.previewAdProperties
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.previewProductionOverlayContentState
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar.KijkDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar.KijkToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar.KijkToolbarAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageState
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod

@Composable
@Suppress("FunctionName")
internal fun KijkProductionPageToolbar(
    state: KijkProductionPageState,
    onAction: (KijkProductionPageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The safe cast gives null for every state other than ContentState, so those states pass no
    // share action data to the toolbar.
    val shareState = (state as? KijkProductionPageState.ContentState)?.shareState

    // The share icon painter is always passed, but the action data is null when there is no share
    // state; the production id and URL are captured at composition, so a click sends the values
    // from the state last composed.
    KijkDestinationToolbar(
        modifier = modifier,
        onBackClick = { onAction(KijkProductionPageAction.Close) },
        actions = {
            KijkToolbarAction(
                shareState?.let { shareState ->
                    KijkToolbarActionData(
                        description = provideString(StringKey.Common.ContentDescription.Share),
                        action = {
                            onAction(
                                KijkProductionPageAction.ShareKijkProduction(
                                    productionId = shareState.productionId,
                                    shareUrl = shareState.shareUrl,
                                )
                            )
                        },
                    )
                },
                rememberVectorPainter(Icons.Default.Share),
            )
        },
    )
}

/**
 * Supplies a ContentState with a share state, so the preview renders the toolbar with share action
 * data present.
 */
@Composable
private fun KijkProductionPageToolbarPreview() {
    KijkDestinationPreview {
        KijkProductionPageToolbar(
            state = KijkProductionPageState.ContentState(
                pageData = previewProductionOverlayContentState.pageData,
                adProperties = previewAdProperties,
                startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
                shareState = KijkProductionPageState.ContentState.ShareState(
                    productionId = "production-id",
                    shareUrl = "https://example.com",
                ),
            ),
            onAction = {},
        )
    }
}
