/*
 * Holds one composable lambda that draws a KijkCarousel filled with preview carousel data,
 * stretched to full width, with every action ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkCarouselData

internal object KijkCarouselComposableSingletons {
    /**
     * The leading 0 has no name, so it binds to KijkCarousel's first parameter by position. The
     * 16dp horizontal padding is passed as the parent's padding, not applied to the carousel
     * itself.
     */
    internal val lambda1: @Composable () -> Unit = {
        KijkCarousel(
            0,
            data = getPreviewKijkCarouselData(),
            parentPadding = PaddingValues(horizontal = 16.dp),
            onAction = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
