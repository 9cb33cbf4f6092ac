package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.previewKijkCountdownData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.previewKijkPreviewData

/**
 * Holds a preview teaser combined with a countdown from sample data.
 */
internal object KijkPreviewTeaserComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        KijkPreviewTeaser(
            previewData = previewKijkPreviewData,
            contentPadding = PaddingValues(),
            modifier = Modifier.fillMaxWidth().aspectRatio(16F / 9F),
            countdownData = previewKijkCountdownData,
        )
    }
}
