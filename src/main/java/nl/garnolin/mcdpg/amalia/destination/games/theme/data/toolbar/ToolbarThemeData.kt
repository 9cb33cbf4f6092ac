/*
 * Turns the branding, typography, toolbar and feedback sections of the games theme into
 * ready-to-use toolbar styling: a title text style, colors and icon references. The nested Factory
 * reads each section in one pass. It resolves every color through ColorFactory and the font
 * through FontFamilyFactory, passing the Roboto default alongside the title font.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class ToolbarThemeData(
    val textStyles: TextStyles,
    val colors: Colors,
    val icons: Icons
) {

    data class TextStyles(
        val title: TextStyle
    )

    data class Colors(
        val background: Color,
        val icon: Color,
        val logo: Color
    )

    /**
     * logo is nullable because it is copied from branding.icons.logo, while navigation and
     * feedback are required values taken from the toolbar and feedback sections.
     */
    data class Icons(
        val logo: Int?,
        val navigation: Int,
        val feedback: Int
    )

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {

        /**
         * All four theme sections are needed. The title is 22sp bold with a 24sp line height,
         * colored from toolbar.colors.title and using the typography's title font, the same font
         * source the tab labels use.
         */
        fun create(
            branding: GamesDestinationTheme.Branding,
            typography: GamesDestinationTheme.Typography,
            toolbar: GamesDestinationTheme.Toolbar,
            feedback: GamesDestinationTheme.Feedback
        ) = ToolbarThemeData(
            textStyles = TextStyles(
                title = TextStyle(
                    color = colorFactory.create(toolbar.colors.title),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    lineHeight = 24.sp
                )
            ),
            colors = Colors(
                background = colorFactory.create(toolbar.colors.background),
                icon = colorFactory.create(toolbar.colors.icon),
                logo = colorFactory.create(toolbar.colors.icon)
            ),
            icons = Icons(
                logo = branding.icons.logo,
                navigation = toolbar.icons.navigation,
                feedback = feedback.icons.feedback
            )
        )
    }
}
