/*
 * Builds the primary and secondary call-to-action button themes from the games-destination config.
 * create sends cta.primary and cta.secondary through one private helper, so both results have the
 * same shape and differ only in their configured values. The helper converts colors through
 * ColorFactory and copies cornerRadius as given. It maps the config's capitalisation onto
 * ButtonThemeData's own enum. It builds a bold 14sp text style whose font comes from the title
 * typography, with FontFamilyDefaults.roboto as the fallback.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

internal data class CtaThemeData(
    val primary: ButtonThemeData,
    val secondary: ButtonThemeData,
) {
    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
    ) {
        /**
         * The factory argument is always this instance, because create passes this, so
         * factory.colorFactory is the same field as colorFactory. button.colors.label is converted
         * twice: once for Colors.label and once for the text style color. Both therefore hold the
         * same label color.
         */
        private fun createButtonThemeData(
            factory: Factory,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            button: MCDPGGamesDestinationThemes.GamesDestinationTheme.Button,
        ) = ButtonThemeData(
            colors =
                ButtonThemeData.Colors(
                    background = factory.colorFactory.create(button.colors.background),
                    border = factory.colorFactory.create(button.colors.border),
                    label = factory.colorFactory.create(button.colors.label),
                ),
            cornerRadius = button.cornerRadius,
            capitalisation =
                when (button.capitalisation) {
                    // This when is used as a value with no else branch, so it must cover every
                    // config constant. A new capitalisation value in the config fails to compile
                    // until it is mapped here. NoTransform maps to the differently named
                    // NoTransformation.
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps ->
                        ButtonThemeData.Capitalisation.AllCaps
                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform ->
                        ButtonThemeData.Capitalisation.NoTransformation
                },
            textStyle =
                TextStyle(
                    color = factory.colorFactory.create(button.colors.label),
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = factory.fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                ),
        )

        /**
         * Both buttons receive the same typography, so they always share font, size and weight.
         * Only their colors, corner radius and capitalisation can differ.
         */
        fun create(
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            cta: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta,
        ) = CtaThemeData(
            primary = createButtonThemeData(this, typography, cta.primary),
            secondary = createButtonThemeData(this, typography, cta.secondary),
        )
    }
}
