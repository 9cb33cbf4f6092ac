/*
 * Assembles the home news item theme from branding and typography. Sizes come from the dimensions
 * factory, the label background is converted from the brand's primary color, and both text styles
 * share one font. Fixed values cover the gradient base color, the white text and the sizes, and
 * each create() returns a new value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * Top-level holder that carries only the per-item theme.
 */
internal data class HomeNewsItemsThemeData(
    val newsItem: NewsItemThemeData,
) {
    /**
     * Groups what a news item needs into sizes, colors and text styles, each built separately by
     * the factory.
     */
    data class NewsItemThemeData(
        val dimensions: HomeNewsItemDimensionsThemeData,
        val colors: Colors,
        val textStyles: TextStyles,
    ) {
        /**
         * labelBackground follows the branding, while gradientOverlayBase is always the fixed mine
         * shaft color.
         */
        data class Colors(
            val labelBackground: Color,
            val gradientOverlayBase: Color,
        )

        /**
         * Both styles use white text: the title is 22sp on a 26sp line height, and the label is
         * 12sp on an 18sp line height.
         */
        data class TextStyles(
            val title: TextStyle,
            val label: TextStyle,
        )
    }

    /**
     * Uses the font and color factories to turn raw theme branding and typography into Compose
     * values.
     */
    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
        private val dimensionsFactory: HomeNewsItemDimensionsThemeData.Factory,
    ) {
        /**
         * Both text styles resolve their font from typography.title.font with
         * FontFamilyDefaults.roboto passed as the second argument, so the label reads no separate
         * typography entry.
         */
        @Suppress("LongMethod")
        fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ): HomeNewsItemsThemeData {
            // Dimensions are created inside each call, so the provider's values are read at the
            // moment create() runs.
            return HomeNewsItemsThemeData(
                newsItem =
                    NewsItemThemeData(
                        dimensions =
                            dimensionsFactory.create(),
                        colors =
                            NewsItemThemeData.Colors(
                                labelBackground = colorFactory.create(branding.colors.primary),
                                gradientOverlayBase = AmaliaColors.mineShaft,
                            ),
                        textStyles =
                            NewsItemThemeData.TextStyles(
                                title =
                                    TextStyle(
                                        color = AmaliaColors.white,
                                        fontSize = 22.sp,
                                        fontFamily =
                                            fontFamilyFactory.create(
                                                typography.title.font,
                                                FontFamilyDefaults.roboto,
                                            ),
                                        lineHeight = 26.sp,
                                    ),
                                label =
                                    TextStyle(
                                        color = AmaliaColors.white,
                                        fontSize = 12.sp,
                                        fontFamily =
                                            fontFamilyFactory.create(
                                                typography.title.font,
                                                FontFamilyDefaults.roboto,
                                            ),
                                        lineHeight = 18.sp,
                                    ),
                            ),
                    ),
            )
        }
    }
}
