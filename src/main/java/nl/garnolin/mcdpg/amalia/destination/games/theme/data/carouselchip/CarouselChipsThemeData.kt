/*
 * Describes how carousel chips look in their default and selected states, and builds that
 * description from a colour palette and the games typography. Factory.create derives one label
 * text style from the typography's title font and uses it for both states, so the two states
 * differ only in their colours. The default chip takes the palette's surface and title text
 * colours. The selected chip takes surfaceVariant as its background and the palette's background
 * colour as its label colour.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip

import androidx.compose.ui.unit.sp

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

internal data class CarouselChipsThemeData(
    val default: CarouselChipThemeData,
    val selected: CarouselChipThemeData,
) {

    data class CarouselChipThemeData(
        val colors: Colors,
        val textStyles: TextStyles,
    )

    data class Colors(
        val background: Color,
        val label: Color,
    )

    data class TextStyles(val label: TextStyle)

    /**
     * The font family factory is kept so that each create call can resolve the title font, with
     * the Roboto defaults passed as the second argument.
     */
    class Factory(private val fontFamilyFactory: FontFamilyFactory) {

        fun create(
            colors: ColorPalette,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
        ): CarouselChipsThemeData {
            // Both the default and the selected chip use the same label style
            val textStyle = TextStyle(
                color = colors.titleText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Light,
                fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                lineHeight = 18.sp
            )

            // For example, switching a chip from default to selected changes only its background
            // and label colours; its 15sp font size and 18sp line height stay the same.
            return CarouselChipsThemeData(
                default = CarouselChipThemeData(
                    colors = CarouselChipsThemeData.Colors(
                        background = colors.surface,
                        label = colors.titleText,
                    ),
                    textStyles = CarouselChipsThemeData.TextStyles(
                        label=textStyle,
                    )) ,
                selected =  CarouselChipThemeData(
                    colors = CarouselChipsThemeData.Colors(
                        background = colors.surfaceVariant,
                        label = colors.background,
                    ), textStyles = CarouselChipsThemeData.TextStyles(
                        label=textStyle,
                    ))
            )
        }

    }
}
