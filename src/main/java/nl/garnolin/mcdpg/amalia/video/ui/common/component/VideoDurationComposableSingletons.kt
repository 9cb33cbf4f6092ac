/*
 * Holds one preview composable that calls VideoProgress with fixed millisecond values, stored once
 * and returned by its getter.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal object `ComposableSingletons$VideoDurationKt` {
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            -1345358021,
            false,
        ) @Composable {
            // 2 minutes plus 30 seconds is 150000 ms, and 25 seconds is 25000 ms.
            // inWholeMilliseconds turns each Duration into a Long.
            VideoProgress(((2.minutes + 30.seconds).inWholeMilliseconds), 25.seconds.inWholeMilliseconds)
        } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
