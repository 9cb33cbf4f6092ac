/*
 * Holds one preview composable that shows VideoPlayButton in its playing state. It is created once
 * and returned by the getter.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState

internal object `ComposableSingletons$VideoPlayButtonKt` {
    /**
     * AmaliaPlayButtonState.Playing() is built with its default arguments each time the lambda
     * composes, and onClick is an empty lambda.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            -1978993449,
            false,
        ) @Composable { VideoPlayButton(state = AmaliaPlayButtonState.Playing(), onClick = {}) } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
