/*
 * Holds one composable lambda that draws KijkLinkBar from preview link bar data, with clicks
 * ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkLinkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters

internal object KijkLinkBarComposableSingletons {
    /**
     * The push subscription parameters are set to KijkPushSubscriptionParameters.EMPTY rather than
     * null, unlike the production details lambda.
     */
    internal val lambda1: @Composable () -> Unit = {
        KijkLinkBar(
            data = getPreviewKijkLinkBarData(),
            onClick = {},
            pushSubscriptionParameters = KijkPushSubscriptionParameters.EMPTY,
        )
    }
}
