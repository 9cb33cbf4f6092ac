/*
 * Builds one preview composable that shows VideoControls over a dark, full-width backdrop, driven
 * by the shared previewVideoController. The lambda is stored once in a private field and returned
 * unchanged by the getter.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoController

internal object `ComposableSingletons$VideoControlsKt` {
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            1668537795,
            false,
        ) @Composable {
            // The box paints AmaliaColors.nero behind its child, fills the available width and
            // centres what it holds.
            Box(modifier = Modifier.background(AmaliaColors.nero).fillMaxWidth(1.0f), contentAlignment = Alignment.Companion.Center) {
                // The fullscreen and picture-in-picture callbacks are empty. The 16:9 ratio makes
                // the height follow the width: 320 dp wide gives 180 dp tall.
                VideoControls(
                    controller = previewVideoController,
                    onFullscreenClick = {},
                    modifier =
                        Modifier.fillMaxWidth(1.0f).aspectRatio(ratio = 16f / 9f),
                    onPipClick = {},
                )
            }
        } as @Composable () -> Unit

    /**
     * Expression-bodied getter. Its return type is inferred from the field, so it matches the
     * composable lambda type without being written out.
     */
    fun `getLambda-1$mcdpg_amalia_video_ui_release`() = `lambda-1`
}
