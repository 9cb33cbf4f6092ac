/*
 * Holds two preview composables for the replay button. lambda-1 is a RowScope content block with
 * an icon and a label, and lambda-2 renders VideoReplayButton with an empty click handler. Both
 * are built once and returned by their getters. lambda-1 is never passed into lambda-2 here, so
 * the button draws with its own default content.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.R

internal object `ComposableSingletons$VideoReplayButtonKt` {
    /**
     * Icon and label placed side by side in the row. The RowScope receiver is ignored.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-1`: @Composable (RowScope.() -> Unit) =
        composableLambdaInstance(
            -1844030297,
            false,
        ) @Composable { _: RowScope ->
            Icon(
                painter = painterResource(R.drawable.mcdpg_ic_replay),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            // The label text is looked up by key through provideString and is not a literal.
            Text(provideString(StringKey.Media.Video.Replay))
        } as @Composable (RowScope.() -> Unit)

    /**
     * Only onClick is given, so VideoReplayButton uses its defaults for every other parameter.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `lambda-2`: @Composable () -> Unit =
        composableLambdaInstance(
            -1443125839,
            false,
        ) @Composable { VideoReplayButton(onClick = {}) } as @Composable () -> Unit

    /**
     * Returns the stored icon-and-label content block.
     */
    fun `getLambda-1$mcdpg_amalia_video_ui_release`(): @Composable (RowScope.() -> Unit) {
        return `lambda-1`
    }

    /**
     * Returns the stored button preview.
     */
    fun `getLambda-2$mcdpg_amalia_video_ui_release`(): @Composable () -> Unit {
        return `lambda-2`
    }
}
