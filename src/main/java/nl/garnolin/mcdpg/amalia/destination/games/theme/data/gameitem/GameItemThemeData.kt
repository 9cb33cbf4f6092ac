/*
 * Builds the styling a game list item needs: a title and a subtitle text style plus a premium
 * label resource id. The Factory reads the destination theme's typography and premium label
 * settings. It resolves colors through ColorFactory and fonts through FontFamilyFactory, with
 * Roboto as the fallback font.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class GameItemThemeData(
    val textStyles: TextStyles,
    val premiumLabelRes: Int,
) {
    data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle,
    )

    /**
     * Holds no state beyond its two factories, so one instance can serve any number of create
     * calls.
     */
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        /**
         * Only color and font come from the theme; the title uses typography.title and the
         * subtitle uses typography.body. Sizes, line heights and weights are fixed here, for
         * example 18sp on 21sp for the title.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            premiumLabels: MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels,
        ): GameItemThemeData {
            return GameItemThemeData(
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(typography.title.color),
                        fontSize = 18.sp,
                        lineHeight = 21.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamilyFactory.create(
                            fontRes = typography.title.font,
                            default = FontFamilyDefaults.roboto,
                        ),
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(typography.body.color),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyFactory.create(
                            fontRes = typography.body.font,
                            default = FontFamilyDefaults.roboto,
                        ),
                    ),
                ),
                premiumLabelRes = premiumLabels.gameListItem,
            )
        }
    }
}
