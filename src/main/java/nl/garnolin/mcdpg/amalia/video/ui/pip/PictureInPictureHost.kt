/*
 * Ties picture-in-picture to one shared state. It reports mode changes, and on close it clears the
 * state and closes the activity. It installs the play/pause receiver only while in PiP with data
 * present.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

@Composable
internal fun PictureInPictureHost(
    pipState: AmaliaPictureInPictureState,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onPipModeChanged: (isInPipMode: Boolean) -> Unit,
    onCloseActivity: () -> Unit,
) {
    val inPipMode = isInPipMode()

    // Lets the effect and the close handler call the newest callback without restarting the effect
    // when the lambda changes.
    val currentOnPipModeChanged by rememberUpdatedState(onPipModeChanged)
    LaunchedEffect(inPipMode) {
        currentOnPipModeChanged(inPipMode)
    }

    PictureInPictureCloseEffect(
        onClosePipMode = {
            currentOnPipModeChanged(false)
            pipState.clear()
            onCloseActivity()
        },
    )

    val data = pipState.data
    if (inPipMode && data != null) {
        PictureInPictureBroadcastReceiver(
            data = data,
            state = pipState,
            onPlay = onPlay,
            onPause = onPause,
        )
    }
}
