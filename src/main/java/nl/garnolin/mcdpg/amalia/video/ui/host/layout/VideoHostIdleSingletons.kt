/*
 * Stores a composable lambda that draws VideoHostIdle from the preview idle state, with a default
 * AmaliaVideoConfig and a no-op callback, at full width.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.host.getPreviewVideoHostIdleState

internal object `ComposableSingletons$VideoHostIdleKt` {
    /**
     * The height follows from the width: at a ratio of 1.7777778, a 720 dp wide box is 405 dp
     * tall.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        VideoHostIdle(
            getPreviewVideoHostIdleState(),
            AmaliaVideoConfig(),
            {},
            Modifier.aspectRatio(1.7777778f).fillMaxWidth()
        )
    }
}
