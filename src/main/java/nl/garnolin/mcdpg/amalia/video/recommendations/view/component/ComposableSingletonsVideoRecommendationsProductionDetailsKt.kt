/*
 * Keeps one shared composable lambda that draws the production details component from the preview
 * video details. It is created once, so every use gets the same instance.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.video.recommendations.view.preview.getPreviewVideoDetails

internal object `ComposableSingletons$VideoRecommendationsProductionDetailsKt` {
    internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(-682371849, false, @Composable {
        VideoRecommendationsProductionDetails(getPreviewVideoDetails())
    })
}
