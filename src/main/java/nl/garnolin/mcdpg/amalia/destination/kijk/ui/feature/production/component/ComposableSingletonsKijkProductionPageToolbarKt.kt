/*
 * Holds a composable preview that draws KijkProductionPageToolbar from the shared sample content
 * state and ignores every action.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.previewProductionOverlayContentState

/* Preview content for the production page toolbar. */
object ComposableSingletonsKijkProductionPageToolbarKt {
    @Suppress("PropertyName", "ktlint:standard:property-naming")
    @JvmField
    internal val lambda_1 =
        @Composable {
            // The sample state has a null shareState, so the toolbar is shown with no pending
            // share request.
            KijkProductionPageToolbar(
                state = previewProductionOverlayContentState,
                onAction = {},
            )
        }
}
