/*
 * Holds the color palette for the video recommendations screens and exposes it through a
 * composition local. The light and dark factories take only primary and onPrimary from the caller
 * and fill every other slot from fixed AmaliaColors values. A brand can therefore change its
 * accent colors but not its backgrounds, skeletons, divider or text.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

@Stable
data class VideoRecommendationsColors(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val onBackground: Color,
    val dragHandle: Color,
    val divider: Color,
    val skeletonBackground: Color,
    val skeletonHighlight: Color,
    val text: Color,
) {
    companion object {
        fun light(
            primary: Color,
            onPrimary: Color,
        ): VideoRecommendationsColors =
            VideoRecommendationsColors(
                primary = primary,
                onPrimary = onPrimary,
                background = AmaliaColors.white,
                onBackground = AmaliaColors.black,
                dragHandle = AmaliaColors.grayDark,
                divider = AmaliaColors.grayLight,
                skeletonBackground = AmaliaColors.wildSand,
                skeletonHighlight = AmaliaColors.white,
                text = AmaliaColors.nero,
            )

        fun dark(
            primary: Color,
            onPrimary: Color,
        ): VideoRecommendationsColors =
            VideoRecommendationsColors(
                primary = primary,
                onPrimary = onPrimary,
                background = AmaliaColors.blackPearl,
                onBackground = AmaliaColors.white,
                dragHandle = AmaliaColors.white.copy(alpha = 0.5f),
                divider = AmaliaColors.grayLight,
                skeletonBackground = AmaliaColors.blackRussian,
                skeletonHighlight = AmaliaColors.blackPearl,
                text = AmaliaColors.white,
            )
    }
}

/**
 * Reading this without an enclosing provider throws at composition time. Because it is a static
 * local, providing a new value recomposes the whole provided subtree rather than only the
 * composables that read it.
 */
@Suppress("ktlint:standard:property-naming")
val LocalVideoRecommendationsColors =
    staticCompositionLocalOf<VideoRecommendationsColors> { error("LocalVideoRecommendationsColors not provided") }
