/*
 * Stores a composable lambda that draws VideoHostError from the preview error state, with a no-op
 * callback, at full width.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.ui.host.getPreviewVideoHostErrorState

internal object `ComposableSingletons$VideoHostErrorKt` {
    /**
     * The ratio 1.7777778 is width over height, so a 360 dp wide box comes out about 202.5 dp
     * tall.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        VideoHostError(
            getPreviewVideoHostErrorState(),
            {},
            Modifier.aspectRatio(1.7777778f).fillMaxWidth()
        )
    }
}
