/*
 * Builds the styling for one game entry inside a dynamic bundle touchpoint by turning raw theme
 * values into Compose types. The Factory combines the bundle's text color, the body font from the
 * typography and a fixed regular weight into the title style, and copies the game-list premium
 * label resource id. It keeps no state and is called by DynamicBundleThemeData.Factory with the
 * same typography, labels and bundle that factory received.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/**
 * The games theme data related to a single game item of a [GamesDestinationTheme.DynamicTouchPoint.DynamicBundle].
 *
 * @param textStyles the text styles used by this theme.
 * @param premiumLabelRes the resource ID for the premium label.
 */
data class DynamicBundleGameItemThemeData(
    val textStyles: TextStyles,
    val premiumLabelRes: Int
) {

    /**
     * Holds only the title style, because a game item in this theme styles no other text.
     */
    data class TextStyles(
        val title: TextStyle
    )

    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {

        /**
         * Only the color, font resource and label id come from the theme input; the 18sp size,
         * W400 weight and 21sp line height are fixed here.
         */
        fun create(
            dynamicBundle: GamesDestinationTheme.DynamicTouchPoint.DynamicBundle,
            typography: GamesDestinationTheme.Typography,
            premiumLabels: GamesDestinationTheme.PremiumLabels
        ) = DynamicBundleGameItemThemeData(
            textStyles = TextStyles(
                title = TextStyle(
                    color = colorFactory.create(dynamicBundle.colors.text),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = fontFamilyFactory.create(
                        fontRes = typography.body.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    lineHeight = 21.sp
                )
            ),
            premiumLabelRes = premiumLabels.gameListItem
        )
    }
}
