/*
 * Shows the video's remaining time as a clock string and fades it in or out according to the
 * playback flags. ComposedView reads VideoState and derives visibility through
 * showOn.isOutsideStates and the text through formatDuration. CountdownTimer then renders the text
 * with TextViewModel at an optional fixed size.
 */
package ad.banner.viewmodel

import ads.video.VideoState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import java.util.concurrent.TimeUnit

class VideoCountdownModel(
    private val nativeAdModel: NativeAdModel.VideoCountdown,
    private val videoState: VideoState
) : NativeAdComposable() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Each value is read through Compose state delegation, so a change in VideoState
        // recomposes this view.
        val countdownRemainingTime by remember { videoState.remainingTimeInMillis }
        val playing by remember { videoState.isPlaying }
        val paused by remember { videoState.isPaused }
        val interacted by remember { videoState.isInteracted }
        val completed by remember { videoState.isCompleted }
        val failed by remember { videoState.isFailed }
        // derivedStateOf recomputes only when one of the five flags it reads changes. The timer is
        // shown while isOutsideStates returns false.
        val shouldShowTimer by remember {
            derivedStateOf {
                nativeAdModel.showOn.isOutsideStates(
                    isPaused = paused,
                    isInteracted = interacted,
                    isCompleted = completed,
                    isPlaying = playing,
                    isFailed = failed
                )
            }
        }

        // The text is rebuilt only when the remaining time changes, not on recompositions caused
        // by the flags.
        val timer by remember {
            derivedStateOf { formatDuration(countdownRemainingTime) }
        }
        AnimatedVisibility(
            visible = !shouldShowTimer,
            enter = fadeIn(),
            exit = fadeOut()
        ) { CountdownTimer(modifier, timer) }
    }

    @Composable
    private fun CountdownTimer(modifier: Modifier, text: String) {
        // A new TextViewModel is built on each call and reuses the countdown model for styling.
        // Any fixed size from the model is added after the caller's modifier.
        TextViewModel(
            nativeAdModel,
            text
        ).ComposedView(
            modifier = modifier
                .then(nativeAdModel.size?.height?.let { Modifier.height(it.dp) } ?: Modifier)
                .then(nativeAdModel.size?.width?.let { Modifier.width(it.dp) } ?: Modifier)
        )
    }

    /**
     * Hours wrap at 24, and the format shrinks with the value: 3,725,000 ms gives "1:02:05",
     * 65,000 ms gives "01:05" and 9,000 ms gives "00:09". A negative input such as -5,000 ms
     * leaves seconds at -5, so an empty string is returned.
     */
    private fun formatDuration(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis).toInt() % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis).toInt() % 60

        return when {
            hours > 0 -> String.format("%d:%02d:%02d", hours, minutes, seconds)
            minutes > 0 -> String.format("%02d:%02d", minutes, seconds)
            seconds >= 0 -> String.format("00:%02d", seconds)
            else -> ""
        }
    }
}
