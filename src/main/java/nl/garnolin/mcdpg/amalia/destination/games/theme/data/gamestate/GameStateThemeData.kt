/*
 * Produces the styling for a game's state subtitle: one text style plus a color for each of the
 * idle, started and completed states. The Factory picks the color set from the theme type. It
 * builds the font from the body typography through FontFamilyFactory, falling back to Roboto. The
 * text style carries no color of its own, so the state colors in Subtitle.Colors supply it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class GameStateThemeData(
    val subtitle: Subtitle,
) {
    data class Subtitle(
        val colors: Colors,
        val textStyle: TextStyle,
    ) {
        data class Colors(
            val idle: Color,
            val started: Color,
            val completed: Color,
        )
    }

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
        ): GameStateThemeData {
            // As an expression with no else branch, this when must cover every ThemeType. Adding a
            // theme type therefore fails to compile until it gets a color set here.
            val colors = when (themeType) {
                // In the dark theme, idle and started share grayLight, so only completed stands
                // apart.
                MCDPGGamesDestinationThemes.ThemeType.Dark -> Subtitle.Colors(
                    idle = AmaliaColors.grayLight,
                    started = AmaliaColors.grayLight,
                    completed = AmaliaColors.kellyGreen,
                )
                // In the light theme, each of the three states gets a distinct color.
                MCDPGGamesDestinationThemes.ThemeType.Light -> Subtitle.Colors(
                    idle = AmaliaColors.nero,
                    started = AmaliaColors.grayExtraDark,
                    completed = AmaliaColors.leafGreen,
                )
            }

            // Uses the same 14sp size, 20sp line height and body font as the subtitle in
            // GameItemThemeData.
            return GameStateThemeData(
                subtitle = Subtitle(
                    colors = colors,
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyFactory.create(
                            fontRes = typography.body.font,
                            default = FontFamilyDefaults.roboto,
                        ),
                    ),
                ),
            )
        }
    }
}
