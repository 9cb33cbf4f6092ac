/*
 * Stores one preview composable that renders VideoUnMuteButton with an empty click handler,
 * returned as the same instance on every call.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$VideoUnMuteButtonKt` {
    /**
     * Only onClick is supplied, so every other parameter keeps its default.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            -965062373,
            false,
        ) @Composable { VideoUnMuteButton(onClick = {}) } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
