/*
 * Bundles the four text styles for the video recommendation views and builds them from two font
 * families. The styles are handed down the tree through a static composition local that has no
 * usable default.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

public data class VideoRecommendationsTypography(
    val videoDate: TextStyle,
    val videoTitle: TextStyle,
    val recommendationTitle: TextStyle,
    val recommendationDuration: TextStyle,
) {

    public companion object {

        public fun create(
            primaryFont: FontFamily,
            secondaryFont: FontFamily,
        ): VideoRecommendationsTypography {
            // The sizes are fixed here. The video date uses the secondary font at 16sp in normal
            // weight. The video title (20sp), recommendation title (14sp) and duration (12sp) use
            // the primary font in bold.
            return VideoRecommendationsTypography(
                videoDate = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = secondaryFont,
                ),
                videoTitle = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = primaryFont,
                ),
                recommendationTitle = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = primaryFont,
                ),
                recommendationDuration = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = primaryFont,
                ),
            )
        }
    }
}

/**
 * A static local recomposes the whole provided subtree when its value changes. With no provider
 * above the reader, the default lambda calls error, which throws IllegalStateException.
 */
internal val LocalVideoRecommendationsTypography = staticCompositionLocalOf<VideoRecommendationsTypography> {
    error("VideoRecommendationsTypography is not provided")
}
