/*
 * Holds the seven colors the video UI draws with, built through create, which takes only primary
 * and onPrimary from the caller and fixes the other five.
 */
package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50

data class VideoColors(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val container: Color,
    val content: Color,
    val overlay: Color,
    val liveIndicator: Color,
) {
    companion object {
        /**
         * Container and overlay share the same half-transparent black; background is opaque black,
         * content white and live indicator red.
         */
        fun create(primary: Color, onPrimary: Color): VideoColors {
            return VideoColors(
                primary = primary,
                onPrimary = onPrimary,
                background = AmaliaColors.black,
                container = AmaliaColors.black.alpha50,
                content = AmaliaColors.white,
                overlay = AmaliaColors.black.alpha50,
                liveIndicator = AmaliaColors.red,
            )
        }
    }
}
