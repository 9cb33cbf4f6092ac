/*
 * Defines the colour sets for the play button and seek bar. The brand skin derives most colours
 * from a primary and on-primary pair, while the Ziggo skin is fixed, with orange accents over
 * translucent black and white.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.skin

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

sealed class VideoPlayerSkin(
    val playButtonColor: Color,
    val playButtonIconColor: Color,
    val seekBarBufferColor: Color,
    val seekBarProgressColor: Color,
    val seekBarThumbColor: Color,
    val seekBarTrackColor: Color
) {
    /**
     * Only two colours vary: primary fills the button, progress and thumb, while buffer and track
     * stay white at 50% and 30% alpha.
     */
    data class BrandSkin(
        val primaryColor: Color,
        val onPrimaryColor: Color
    ) : VideoPlayerSkin(
        playButtonColor = primaryColor,
        playButtonIconColor = onPrimaryColor,
        seekBarProgressColor = primaryColor,
        seekBarBufferColor = AmaliaColors.white.copy(alpha = 0.5f),
        seekBarThumbColor = primaryColor,
        seekBarTrackColor = AmaliaColors.white.copy(alpha = 0.3f)
    )

    data object ZiggoSkin : VideoPlayerSkin(
        playButtonColor = AmaliaColors.black.copy(alpha = 0.5f),
        playButtonIconColor = AmaliaColors.ziggoOrange,
        seekBarProgressColor = AmaliaColors.ziggoOrange,
        seekBarBufferColor = AmaliaColors.white,
        seekBarThumbColor = AmaliaColors.ziggoOrange,
        seekBarTrackColor = AmaliaColors.white.copy(alpha = 0.8f)
    )
}
