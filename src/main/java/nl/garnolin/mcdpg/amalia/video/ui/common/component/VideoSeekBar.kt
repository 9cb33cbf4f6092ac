/*
 * Draws a seek bar for playback of known length by turning position and duration into a 0..1
 * fraction, sending drag changes to the controller's seek and seekFinished, and giving
 * accessibility services the same range. Accessibility progress lives in local state. It is reset
 * from the playback fraction on each change and updated when a service sets the progress.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBarDefaults
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkin

@Composable
internal fun VideoSeekBar(
    controller: VideoController,
    playerSkin: VideoPlayerSkin,
    progress: AmaliaProgress.Finite,
    modifier: Modifier = Modifier,
    rounded: Boolean = true
) {
    val duration = progress.duration
    val position = progress.position
    val bufferedFraction = progress.bufferedFraction
    // A zero duration would make the division NaN, so the bar shows empty instead; for example,
    // 30000 of 120000 ms gives 0.25.
    val fraction = if (duration == 0L) 0f else position.toFloat() / duration
    // Accessibility step size in milliseconds
    val stepSize = 15000L
    // Re-seeded whenever the playback fraction changes, and also updated when an accessibility
    // service sets progress.
    var a11yProgress by remember(fraction) { mutableFloatStateOf(fraction) }
    val colors = AmaliaSeekBarDefaults.colors(
        thumbColor = playerSkin.seekBarThumbColor,
        progressTrackColor = playerSkin.seekBarProgressColor,
        bufferTrackColor = playerSkin.seekBarBufferColor,
        trackBackgroundColor = playerSkin.seekBarTrackColor
    )
    AmaliaSeekBar(
        progress = fraction,
        onChange = controller::seek,
        modifier = modifier.semantics {
            // The step count is duration divided by the 15 s step, so 120000 ms gives 8 steps; a
            // zero duration reports 1 step.
            progressBarRangeInfo = ProgressBarRangeInfo(
                a11yProgress,
                0F..1F,
                if (duration == 0L) 1 else (duration / stepSize).toInt()
            )

            // A service passes a 0..1 fraction, which the controller seeks to. Storing it keeps
            // the reported value in step until the next fraction change resets the state, and
            // returning true reports that the action was handled.
            setProgress { targetProgress ->
                controller.seek(targetProgress)
                a11yProgress = targetProgress
                true
            }
        },
        colors = colors,
        style = AmaliaSeekBarDefaults.style(rounded = rounded),
        buffer = bufferedFraction,
        onFinished = controller::seekFinished
    )
}
