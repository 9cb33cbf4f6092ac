/*
 * Builds seek bar colour and style objects from default values, so callers can override any single
 * argument by name.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AmaliaSeekBarDefaults {
    private val TrackHeight = 4.dp
    private val ThumbSize = 24.dp
    
    /**
     * The defaults are opaque white for the thumb and progress, half alpha for the buffer and 0.3
     * alpha for the background, so the track layers differ only in transparency.
     */
    fun colors(
        thumbColor: Color = Color.White,
        progressTrackColor: Color = Color.White,
        bufferTrackColor: Color = Color.White.copy(alpha = 0.5f),
        trackBackgroundColor: Color = Color.White.copy(alpha = 0.3f),
    ): SeekBarColors = SeekBarColors(
        thumbColor = thumbColor,
        bufferTrackColor = bufferTrackColor,
        progressTrackColor = progressTrackColor,
        trackBackgroundColor = trackBackgroundColor,
    )
    
    /**
     * Without arguments this gives a rounded 4 dp track and a 24 dp thumb.
     */
    fun style(
        trackHeight: Dp = TrackHeight,
        thumbSize: Dp = ThumbSize,
        rounded: Boolean = true,
    ): SeekBarStyle = SeekBarStyle(
        trackHeight = trackHeight,
        thumbSize = thumbSize,
        rounded = rounded,
    )
}
