/*
 * Builds the styling of a games-destination spotlight from a colour palette, typography settings
 * and a spotlight configuration. The Factory holds the colour, font-family and screen-size
 * collaborators. Its create method converts configured colour values through colorFactory, font
 * references through fontFamilyFactory and the current screen size into an image size. It then
 * bundles the text styles, two buttons, text colours and image size into one SpotlightThemeData.
 * Nothing is cached between calls, so each call rebuilds every style and reads the screen size
 * again.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * Visible only inside the module, and every value is fixed once the Factory builds it.
 */
internal data class SpotlightThemeData(
    val textStyles: TextStyles,
    val buttons: SpotlightThemeData.Buttons,
    val colors: SpotlightThemeData.Colors,
    val image: SpotlightThemeData.Image
) {
    data class Buttons(val primary: ButtonThemeData, val secondary: ButtonThemeData)
    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)
    data class Colors(val title: Color, val subtitle: Color)
    /**
     * Holds the size in dp exactly as the spotlight configuration gives it, with no conversion to
     * pixels here.
     */
    data class Image(val size: Int)

    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
        private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
    ) {
        /**
         * Font sizes, weights and line heights are hard-coded, and only colours, font families,
         * corner radii, capitalisation and image size come from the arguments.
         */
        fun create(
            colors: ColorPalette,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            spotlight: MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight
        ): SpotlightThemeData {
            // The title style uses the palette's titleText colour, while the subtitle style takes
            // bodyText rather than subtitleText, which the separate Colors value below exposes
            // instead.
            val textStyles =
                TextStyles(title = TextStyle(
                    color = colors.titleText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    lineHeight = 21.sp
                ),
                    subtitle = TextStyle(
                        color = colors.bodyText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W300,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp
                    )
                )

            // Each button's label colour is converted twice, once for ButtonThemeData.Colors and
            // once for the positional TextStyle argument, so both always come from the same
            // configured label value.
            val buttons = Buttons(
                primary = ButtonThemeData(
                    colors = ButtonThemeData.Colors(
                        background = colorFactory.create(spotlight.buttons.primary.colors.background),
                        border = colorFactory.create(spotlight.buttons.primary.colors.border),
                        label = colorFactory.create(spotlight.buttons.primary.colors.label)
                    ),
                    cornerRadius = spotlight.buttons.primary.cornerRadius,
                    capitalisation = when (spotlight.buttons.primary.capitalisation) {
                        // This when is exhaustive over the two configured capitalisation cases, so
                        // adding a case to that enum stops this from compiling until the new case
                        // is mapped.
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                    },
                    TextStyle(
                        color = colorFactory.create(spotlight.buttons.primary.colors.label),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp
                    )
                ),
                secondary = ButtonThemeData(
                    colors = ButtonThemeData.Colors(
                        background = colorFactory.create(spotlight.buttons.secondary.colors.background),
                        border = colorFactory.create(spotlight.buttons.secondary.colors.border),
                        label = colorFactory.create(spotlight.buttons.secondary.colors.label)
                    ),

                    cornerRadius = spotlight.buttons.secondary.cornerRadius,
                    capitalisation = when (spotlight.buttons.secondary.capitalisation) {
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
                    },
                    TextStyle(
                        color = colorFactory.create(spotlight.buttons.secondary.colors.label),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                        lineHeight = 20.sp
                    )
                )
            )

            // Palette colours are used as they are here, unlike the button colours, which pass
            // through colorFactory.
            val colorsResult = Colors(title = colors.titleText, subtitle = colors.subtitleText)
            val image = Image(
                size = when (screenSizeDimensionProvider.currentScreenSize) {
                    // Only Small screens get sizeDp, while Medium, Large and ExtraLarge all share
                    // largeSizeDp. The screen size is read once here, so a later size change takes
                    // effect only after a new create call.
                    ScreenSizeCategory.Small -> spotlight.image.sizeDp
                    ScreenSizeCategory.Medium,
                    ScreenSizeCategory.Large,
                    ScreenSizeCategory.ExtraLarge -> spotlight.image.largeSizeDp
                }
            )

            return SpotlightThemeData(
                textStyles = textStyles,
                buttons = buttons,
                colors = colorsResult,
                image = image
            )
        }
    }
}
