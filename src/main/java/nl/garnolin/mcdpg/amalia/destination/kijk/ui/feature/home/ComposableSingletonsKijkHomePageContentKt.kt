/*
 * Stores one composable lambda that draws KijkHomePageContent from preview home page state, with
 * empty push subscription parameters, two no-op callbacks and a state flow already holding Unit.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters

object ComposableSingletonsKijkHomePageContentKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        KijkHomePageContent(
            getPreviewVideoHomePageState(),
            KijkPushSubscriptionParameters.EMPTY,
            {},
            {},
            MutableStateFlow(Unit),
        )
    }
}
