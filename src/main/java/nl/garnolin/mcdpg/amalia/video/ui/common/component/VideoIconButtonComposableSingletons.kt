/*
 * Keeps one preview composable that draws VideoIconButton with a drawable from this module's
 * resources. The lambda is created once and returned unchanged by the getter.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.video.ui.R

internal object `ComposableSingletons$VideoIconButtonKt` {
    /**
     * painterResource loads the quality icon while the lambda is composing. onClick is an empty
     * lambda, so the preview does nothing when tapped.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            -1785056051,
            false,
        ) @Composable { VideoIconButton(painter = painterResource(R.drawable.mcdpg_ic_quality), onClick = {}) } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
