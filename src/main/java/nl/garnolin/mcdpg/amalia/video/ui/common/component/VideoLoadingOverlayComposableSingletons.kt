/*
 * Stores a single preview composable that renders VideoLoadingOverlay with default arguments. The
 * getter returns that one stored instance.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$VideoLoadingOverlayKt` {
    /**
     * Called with no arguments, so the overlay is shown exactly as its defaults define it.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            1372437248,
            false,
        ) @Composable { VideoLoadingOverlay() } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
