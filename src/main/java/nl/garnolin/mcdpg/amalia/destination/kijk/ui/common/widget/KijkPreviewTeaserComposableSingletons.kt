/*
 * Holds one composable lambda that draws KijkPreviewTeaser from preview teaser data and preview
 * countdown data, with zero parent padding and no callbacks passed.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkCountdownData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPreviewData

internal object KijkPreviewTeaserComposableSingletons {
    /**
     * PaddingValues() is zero on every side. aspectRatio(16F / 9F) makes the height equal to the
     * width times 9/16, so a teaser 360dp wide is 202.5dp tall.
     */
    internal val lambda1: @Composable () -> Unit = {
        KijkPreviewTeaser(
            teaserData = getPreviewKijkPreviewData(),
            parentPadding = PaddingValues(),
            modifier = Modifier.fillMaxWidth().aspectRatio(16F / 9F),
            countDownData = getPreviewKijkCountdownData(),
        )
    }
}
