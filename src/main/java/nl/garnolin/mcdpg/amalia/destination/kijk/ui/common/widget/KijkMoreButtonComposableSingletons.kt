/*
 * Holds one composable lambda that draws KijkMoreButton for a preview link, stretched to full
 * width, with clicks ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkLink

internal object KijkMoreButtonComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        KijkMoreButton(
            link = getPreviewKijkLink(),
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
