/*
 * Holds one composable lambda that draws a KijkBanner from preview banner data, with a click
 * handler that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkBannerData

internal object KijkBannerComposableSingletons {
    internal val lambda1: @Composable () -> Unit = { KijkBanner(data = getPreviewKijkBannerData(), onClick = {}) }
}
