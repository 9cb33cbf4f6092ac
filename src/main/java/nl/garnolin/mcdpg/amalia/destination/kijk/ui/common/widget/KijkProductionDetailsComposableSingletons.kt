/*
 * Holds one composable lambda that draws KijkProductionDetails from preview details data, with
 * every action ignored and pushSubscriptionParameters set to null.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkDetailsData

internal object KijkProductionDetailsComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        KijkProductionDetails(
            0,
            data = getPreviewKijkDetailsData(),
            onAction = {},
            pushSubscriptionParameters = null,
        )
    }
}
