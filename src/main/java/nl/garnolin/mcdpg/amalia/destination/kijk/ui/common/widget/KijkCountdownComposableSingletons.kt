/*
 * Holds one composable lambda that draws KijkCountdown from preview countdown data, stretched to
 * the full available width.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkCountdownData

internal object KijkCountdownComposableSingletons {
    /**
     * fillMaxWidth fixes only the width, so the height is left to KijkCountdown.
     */
    internal val lambda1: @Composable () -> Unit = {
        KijkCountdown(
            data = getPreviewKijkCountdownData(),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
