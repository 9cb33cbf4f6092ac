/*
 * Provides one preview composable for VideoProgress with a fixed total and position, kept in a
 * private field and returned as that same instance.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal object `ComposableSingletons$VideoProgressKt` {
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            -1726840119,
            false,
        ) @Composable {
            // The first value is 150000 ms (150 s) and the second is 25000 ms. Read as position
            // within total, that is about 16.7 percent of the way through.
            VideoProgress(((2.minutes + 30.seconds).inWholeMilliseconds), 25.seconds.inWholeMilliseconds)
        } as @Composable () -> Unit

    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-1`
    }
}
