/*
 * Turns a games-destination coach mark config and its typography into Compose colors and one text
 * style. Factory.create converts the configured background and icon colors through ColorFactory.
 * The font comes from the body typography through FontFamilyFactory, with
 * FontFamilyDefaults.roboto passed as the fallback. Size, line height and weight are fixed in code
 * rather than read from the config.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

internal data class CoachMarkThemeData(
    val colors: Colors,
    val textStyles: TextStyles,
) {
    data class Colors(
        val background: Color,
        val icon: Color,
    )

    data class TextStyles(
        val text: TextStyle,
    )

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory,
    ) {
        /**
         * The text color is read from coachMark.colors.text and stored only inside the text style,
         * not in Colors. Changing the background or icon color therefore leaves the text
         * untouched. The 14sp size with 18sp line height and bold weight apply whatever font the
         * body typography names.
         */
        fun create(
            coachMark: MCDPGGamesDestinationThemes.GamesDestinationTheme.CoachMark,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ) = CoachMarkThemeData(
            colors = Colors(
                background = colorFactory.create(coachMark.colors.background),
                icon = colorFactory.create(coachMark.colors.icon),
            ),
            textStyles = TextStyles(
                text = TextStyle(
                    color = colorFactory.create(coachMark.colors.text),
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(
                        typography.body.font,
                        FontFamilyDefaults.roboto,
                    ),
                ),
            ),
        )
    }
}
