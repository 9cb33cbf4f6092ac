/*
 * Holds a stored composable that renders the show page content from preview state, with empty push
 * parameters and no-op callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters

internal val showPageContentPreview: @Composable () -> Unit = { KijkShowPageContent(
    getPreviewVideoShowPageContentState(),
    KijkPushSubscriptionParameters.EMPTY,
    { },
    { }
) }
