/*
 * Pushes a fresh snapshot of playing flag, bounds and playable into the shared PiP state whenever
 * any of them changes.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

@Composable
internal fun PictureInPictureUpdateEffect(
    isPlaying: Boolean,
    layoutParams: Rect?,
    playable: AmaliaVideoPlayable,
    pipState: AmaliaPictureInPictureState,
) {
    // Any change in these keys restarts the effect, so each change sends exactly one update.
    LaunchedEffect(isPlaying, layoutParams, playable) {
        pipState.updatePipMode(
            AmaliaPictureInPictureData(
                isPlaying = isPlaying,
                playable = playable,
                layoutParams = layoutParams,
            ),
        )
    }
}
