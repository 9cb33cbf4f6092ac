package nl.garnolin.mcdpg.amalia.common.compose.player

import A1.h_2
import I0.s0_2

object AmaliaSeekBarDefaults {
    private val TrackHeight = h_2(4f)
    private val ThumbSize = h_2(24f)
    
    /**
     * Buffer and background tracks use the same base colour as the thumb, at 50% and 30% alpha, so
     * the progress layers stay distinguishable.
     */
    fun colors(
        thumbColor: s0_2 = s0_2.b.j(),
        progressTrackColor: s0_2 = s0_2.b.j(),
        bufferTrackColor: s0_2 = s0_2.p(s0_2.b.j(), 0.5f, 0f, 0f, 0f, 14, null),
        trackBackgroundColor: s0_2 = s0_2.p(s0_2.b.j(), 0.3f, 0f, 0f, 0f, 14, null),
    ): SeekBarColors = SeekBarColors(
        thumbColor = thumbColor,
        bufferTrackColor = bufferTrackColor,
        progressTrackColor = progressTrackColor,
        trackBackgroundColor = trackBackgroundColor,
    )
    
    /**
     * Defaults are a 4f track height and a 24f thumb, with rounded ends.
     */
    fun style(
        trackHeight: h_2 = TrackHeight,
        thumbSize: h_2 = ThumbSize,
        rounded: Boolean = true,
    ): SeekBarStyle = SeekBarStyle(
        trackHeight = trackHeight,
        thumbSize = thumbSize,
        rounded = rounded,
    )
}
