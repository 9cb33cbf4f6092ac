/*
 * Builds the three text styles of a games section from the theme's typography and link-button
 * settings. Factory.create resolves each color through ColorFactory. It resolves each font through
 * FontFamilyFactory, passing Roboto from FontFamilyDefaults as the default. Font sizes, weights
 * and line heights are fixed in code and not read from the theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.section

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

internal data class SectionThemeData(
    val textStyles: TextStyles,
) {

    internal class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {

        /**
         * The more-text button takes its color from the link button and its font from the title
         * typography. It shares the subtitle's 16sp size and 20sp line height, so it differs from
         * the subtitle only in color, font and bold weight.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            linkButton: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link,
        ): SectionThemeData {
            // The title's 21sp line height is smaller than its 24sp font size, so its lines sit
            // tighter than the text height. The other two styles use 20sp over 16sp.
            return SectionThemeData(
                textStyles = TextStyles(
                    title = TextStyle(
                        color = colorFactory.create(typography.title.color),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                        lineHeight = 21.sp,
                    ),
                    subtitle = TextStyle(
                        color = colorFactory.create(typography.body.color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp,
                    ),
                    moreTextButton = TextStyle(
                        color = colorFactory.create(linkButton.color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp,
                    ),
                ),
            )
        }
    }

    internal data class TextStyles(
        val title: TextStyle,
        val subtitle: TextStyle,
        val moreTextButton: TextStyle,
    )
}
