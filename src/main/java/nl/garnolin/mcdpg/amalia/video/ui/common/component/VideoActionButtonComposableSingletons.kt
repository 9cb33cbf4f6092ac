/*
 * Holds two preview composables for the action button, each built once with
 * composableLambdaInstance and kept in a private field. The second lambda renders
 * VideoActionButton and passes the first lambda in as its RowScope content, so the two fields are
 * used together. Each getter returns the stored instance and never builds a new one.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$VideoActionButtonKt` {
    /**
     * Button content slot: one fixed text label. The RowScope receiver is named with an underscore
     * because the body never uses it.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable (RowScope.() -> Unit) =
        composableLambdaInstance(
            -531424543,
            false,
        ) @Composable { _: RowScope -> Text("Button preview") } as @Composable (RowScope.() -> Unit)

    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-2`: @Composable () -> Unit =
        composableLambdaInstance(
            36671571,
            false,
        ) @Composable {
            // The click handler is an empty lambda, so tapping the preview does nothing. The label
            // comes from lambda-1, which is read when this lambda is composed.
            VideoActionButton(
                onClick = {},
                content = `lambda-1`,
            )
        } as @Composable () -> Unit

    /**
     * Returns the same lambda object on every call, so callers share one instance.
     */
    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable (RowScope.() -> Unit) {
        return `lambda-1`
    }

    fun `getLambda-2$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-2`
    }
}
