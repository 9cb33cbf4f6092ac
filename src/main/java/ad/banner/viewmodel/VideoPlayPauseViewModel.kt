/*
 * Shows a play/pause button over a video and fades it in or out according to the playback flags
 * exposed by a VideoState. ComposedView remembers those flags and derives two values from them:
 * whether the video is playing now, and the visibility flag that drives an AnimatedVisibility
 * around the Button. A click goes through togglePlayback, which picks play or pause from the same
 * playing and ended flags that choose the icon. The read helpers only return State values, so when
 * they are called inside derivedStateOf, those states are recorded as dependencies.
 */
package ad.banner.viewmodel

import ads.icons.OptInSource
import ads.video.VideoState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class VideoPlayPauseViewModel(
    private val nativeAdModel: NativeAdModel.VideoPlayPause,
    private val videoState: VideoState,
    private val testTag: String
) : NativeAdComposable() {

    private fun readPlaying(playingState: State<Boolean>): Boolean {
        return playingState.value
    }

    private fun readPaused(pausedState: State<Boolean>): Boolean {
        return pausedState.value
    }

    private fun readEnded(endedState: State<Boolean>): Boolean {
        return endedState.value
    }

    private fun readInteracted(interactedState: State<Boolean>): Boolean {
        return interactedState.value
    }

    private fun readFailed(failedState: State<Boolean>): Boolean {
        return failedState.value
    }

    /**
     * This hands the decision to the model's showOn rule with the five current flags. Because it
     * reads each State, a derivedStateOf that wraps it recomputes whenever any of those flags
     * changes.
     */
    private fun canShowControls(
        playingState: State<Boolean>,
        pausedState: State<Boolean>,
        endedState: State<Boolean>,
        interactedState: State<Boolean>,
        failedState: State<Boolean>
    ): Boolean {
        return nativeAdModel.showOn.isOutsideStates(
            isPaused = readPaused(pausedState),
            isInteracted = readInteracted(interactedState),
            isCompleted = readEnded(endedState),
            isPlaying = readPlaying(playingState),
            isFailed = readFailed(failedState)
        )
    }

    /**
     * This returns the raw result of canShowControls, which ComposedView treats as meaning hidden.
     * The button is visible only while isOutsideStates returns false.
     */
    private fun isControlsHidden(showControllerState: State<Boolean>): Boolean {
        return showControllerState.value
    }

    private fun isPlaying(playingState: State<Boolean>): Boolean {
        return playingState.value
    }

    private fun isEnded(endedState: State<Boolean>): Boolean {
        return endedState.value
    }

    /**
     * Playback starts only when the video is neither playing nor ended; in every other case the
     * code calls pause, including a click on an ended video. For example, started true and paused
     * true give playing false, and with ended false the click calls play.
     */
    private fun togglePlayback(
        playingState: State<Boolean>,
        endedState: State<Boolean>
    ) {
        if (!isPlaying(playingState) && !isEnded(endedState)) {
            videoState.play()
        } else {
            videoState.pause()
        }
    }

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Each flag State is taken from videoState once and kept across recompositions, so later
        // value changes flow through these same State objects.
        val startedState = remember { videoState.isPlaying }
        val pausedState = remember { videoState.isPaused }
        // Playing now: started and not paused.
        val playingState = remember { derivedStateOf { startedState.value && !pausedState.value } }
        val endedState = remember { videoState.isCompleted }
        val interactedState = remember { videoState.isInteracted }
        val failedState = remember { videoState.isFailed }
        // canShowControls receives startedState as its playing flag, not the derived playingState,
        // so isOutsideStates sees the started value even while the video is paused.
        val showControllerState = remember {
            derivedStateOf {
                canShowControls(
                    playingState = startedState,
                    pausedState = pausedState,
                    endedState = endedState,
                    interactedState = interactedState,
                    failedState = failedState
                )
            }
        }
        AnimatedVisibility(
            visible = !isControlsHidden(showControllerState),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            MaterialTheme {
                // The container color is built from Color.transparent, and the content padding and
                // elevation are zeroed so that only the icon shows. The button's modifier adds the
                // model's padding, the optional size and the test tag.
                Button(
                    colors = ButtonDefaults.buttonColors(containerColor = buildColor(Color.transparent)),
                    contentPadding = PaddingValues(0.dp),
                    modifier = modifier.padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp
                    )
                        // Width and height are only applied when the model defines them
                        .then(nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().toFloat().dp) } ?: Modifier)
                        .then(nativeAdModel.size?.height?.let { Modifier.height(it.toDouble().toFloat().dp) } ?: Modifier)
                        .testTag(testTag),
                    onClick = {
                        togglePlayback(playingState, endedState)
                    },
                    elevation = null
                ) {
                    // This uses the same condition as togglePlayback, so the play icon appears
                    // exactly when a click would call play.
                    val resource = if (!isPlaying(playingState) && !isEnded(endedState)) {
                        buildSvgIcon(nativeAdModel.playIcon, OptInSource.PLAY)
                    } else {
                        buildSvgIcon(nativeAdModel.pauseIcon, OptInSource.PAUSE)
                    }
                    // The icon reuses the caller's modifier, so anything the caller passes in
                    // applies to both the Button and the Image.
                    Image(
                        painter = resource,
                        contentDescription = "Play/Pause button",
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(0.dp)
                    )
                }
            }
        }
    }


}
