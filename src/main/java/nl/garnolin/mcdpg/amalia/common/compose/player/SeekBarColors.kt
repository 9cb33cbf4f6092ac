package nl.garnolin.mcdpg.amalia.common.compose.player

import I0.s0_2

/**
 * Four colours, painted as background, buffer, progress and thumb.
 */
data class SeekBarColors(
    val thumbColor: s0_2,
    val bufferTrackColor: s0_2,
    val progressTrackColor: s0_2,
    val trackBackgroundColor: s0_2,
)
