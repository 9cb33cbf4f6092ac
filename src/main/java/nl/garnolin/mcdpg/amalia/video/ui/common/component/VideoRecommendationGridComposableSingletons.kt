/*
 * Keeps one preview composable that lays out VideoRecommendationGrid inside a full-size box,
 * anchored top-left. The grid is fed repeated sample productions. The lambda is built once and the
 * getter returns it.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoProduction

internal object `ComposableSingletons$VideoRecommendationGridKt` {
    /**
     * A single lambda instance lives here for the lifetime of the object.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            -2037295755,
            false,
        ) @Composable {
            // The box takes all of the available space and pins the grid to its top-start corner,
            // so extra space collects below and to the end side.
            Box(modifier = Modifier.fillMaxSize(1.0f), contentAlignment = Alignment.Companion.TopStart) {
                // List(4) repeats the same previewVideoProduction object four times, so every cell
                // shows identical content. Clicks go to an empty lambda, and the grid is inset by
                // 10 dp on each side.
                VideoRecommendationGrid(
                    recommendations = List(4) { previewVideoProduction },
                    onRecommendationClick = {},
                    modifier = Modifier.padding(10.dp),
                )
            }
        } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`() = `lambda-1`
}
