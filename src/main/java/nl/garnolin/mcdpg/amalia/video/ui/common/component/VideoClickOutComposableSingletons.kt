/*
 * Supplies one preview composable that renders VideoClickOut with a fixed clickout model and the
 * shared previewVideoController. The lambda is created once, when the object is first used, and
 * stays in a private field. The getter hands back that same instance on every call.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.previewVideoController

internal object `ComposableSingletons$VideoClickOutKt` {
    /**
     * The title is passed into the model as a literal string and not through a string-resource
     * lookup.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            -171582825,
            false,
        ) @Composable {
            // The time offset of 0 and the placeholder URL exist only to fill the model for
            // rendering. Nothing is opened from this preview.
            VideoClickOut(
                clickout =
                    AmaliaVideoClickout(
                        title = "Bekijk alle",
                        url = "https://www.publisher.example",
                        timeOffsetMs = 0,
                    ),
                controller = previewVideoController,
            )
        } as @Composable () -> Unit

    /**
     * Gives callers the single stored preview lambda.
     */
    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
