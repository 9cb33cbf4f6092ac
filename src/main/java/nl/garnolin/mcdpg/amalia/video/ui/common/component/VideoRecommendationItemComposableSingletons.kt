/*
 * Stores one preview composable that renders a single VideoRecommendationItem built from the
 * sample production with a longer description. The lambda is created once and returned by its
 * getter.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoProduction

internal object `ComposableSingletons$VideoRecommendationItemKt` {
    /**
     * Built on first use of the object and kept for its lifetime.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            584658398,
            false,
        ) @Composable {
            // copy changes only the description, to the medium lorem text. The other fields of the
            // sample stay as they are. size(200.dp) sits inside aspectRatio in the modifier chain,
            // and onClick does nothing.
            VideoRecommendationItem(
                production = previewVideoProduction.copy(description = AmaliaLoremIpsum.medium),
                onClick = {},
                modifier =
                    Modifier.aspectRatio(ratio = 16f / 9f).size(200.dp),
            )
        } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
