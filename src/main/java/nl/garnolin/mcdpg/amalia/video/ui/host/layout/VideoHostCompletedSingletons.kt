/*
 * Stores a composable lambda that draws VideoHostCompleted filling all available space. It uses a
 * default AmaliaVideoConfig, a no-op callback, and the preview completed state, copied so that its
 * recommendations become a fixed id with a list of four items.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaEmbedRecommendations
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoProduction
import nl.garnolin.mcdpg.amalia.video.ui.host.getPreviewVideoHostCompletedState

internal object `ComposableSingletons$VideoHostCompletedKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        val videoConfig = AmaliaVideoConfig()
        // Preview completed state with four recommended productions
        val hostCompletedState =
            getPreviewVideoHostCompletedState()
                .copy(
                    recommendations = AmaliaEmbedRecommendations(
                        "recommendationId",
                        List(4) {
                            // List(4) runs this block once per index, from 0 to 3, so all four
                            // entries hold the same previewVideoProduction value.
                            previewVideoProduction
                        }
                    )
                )
        VideoHostCompleted(
            hostCompletedState,
            videoConfig,
            {},
            Modifier.fillMaxSize()
        )
    }
}
