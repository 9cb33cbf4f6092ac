/*
 * Holds one composable lambda that draws KijkDisclaimer from preview disclaimer data. It passes no
 * callbacks and no modifier.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkDisclaimerData

internal object KijkDisclaimerComposableSingletons {
    internal val lambda1: @Composable () -> Unit = { KijkDisclaimer(data = getPreviewKijkDisclaimerData()) }
}
