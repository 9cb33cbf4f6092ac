/*
 * Groups the four colours a seek bar uses, as built by AmaliaSeekBarDefaults.colors.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color

data class SeekBarColors(
    val thumbColor: Color,
    val bufferTrackColor: Color,
    val progressTrackColor: Color,
    val trackBackgroundColor: Color,
)
