/*
 * Keeps one preview composable that shows the seek-backward and seek-forward buttons next to each
 * other, both bound to the shared previewVideoController. The lambda is stored once and returned
 * by the getter.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoController

internal object `ComposableSingletons$VideoSeekButtonKt` {
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            -629931670,
            false,
        ) @Composable {
            // The row packs its children at the start and centres them on the vertical axis.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Both buttons take the same controller, so any seek from either one goes to that
                // single preview instance.
                VideoSeekBackwardButton(controller = previewVideoController)
                VideoSeekForwardButton(controller = previewVideoController)
            }
        } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
