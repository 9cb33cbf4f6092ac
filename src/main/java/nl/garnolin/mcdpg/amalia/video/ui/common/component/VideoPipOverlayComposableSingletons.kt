/*
 * Keeps one preview composable that renders VideoPipOverlay at a 16:9 shape across the available
 * width. The lambda is built once and the getter returns it.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$VideoPipOverlayKt` {
    /**
     * aspectRatio is the outer modifier, so it picks a 16:9 size from the parent's constraints.
     * fillMaxWidth then fills the box it gets.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            52235291,
            false,
        ) @Composable { VideoPipOverlay(modifier = Modifier.aspectRatio(ratio = 16f / 9f).fillMaxWidth(1.0f)) } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`() = `lambda-1`
}
