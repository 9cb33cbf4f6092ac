/*
 * Holds the video UI's text styles, each copied from one default style with only size, weight or
 * line height changed, so every other attribute carries over.
 */
package nl.garnolin.mcdpg.amalia.video.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data class VideoTypography(
    val button: TextStyle,
    val duration: TextStyle,
    val errorMessage: TextStyle,
    val errorReference: TextStyle,
    val liveIndicator: TextStyle,
    val pipMessage: TextStyle,
    val recommendation: TextStyle,
) {
    companion object {
        /**
         * Button and live indicator get 12 sp at normal weight, error reference 10 sp and the rest
         * 14 sp; pip message and recommendation also set line height equal to size.
         */
        fun create(default: TextStyle): VideoTypography {
            return VideoTypography(
                button = default.copy(fontSize = 12.sp, fontWeight = FontWeight.Normal),
                duration = default.copy(fontSize = 14.sp),
                errorMessage = default.copy(fontSize = 14.sp),
                errorReference = default.copy(fontSize = 10.sp),
                liveIndicator = default.copy(fontSize = 12.sp, fontWeight = FontWeight.Normal),
                pipMessage = default.copy(fontSize = 14.sp, lineHeight = 14.sp),
                recommendation = default.copy(fontSize = 14.sp, lineHeight = 14.sp),
            )
        }
    }
}
