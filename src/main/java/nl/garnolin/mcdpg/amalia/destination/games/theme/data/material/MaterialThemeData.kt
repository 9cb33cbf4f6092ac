/*
 * Builds the Material theme inputs for a games theme from the requested light or dark type and the
 * brand's colors. The factory picks a ColorPalette variant and pairs it with a Typography wrapper;
 * callers turn these into Material types through toMaterialColorScheme and toMaterialTypography.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.material3.Typography

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

internal data class MaterialThemeData(
    val colors: ColorPalette,
    val typography: Typography
) {
    internal class Factory(
        private val colorFactory: ColorFactory
    ) {
        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding
        ): MaterialThemeData {
            // Only the light palette uses branding: its primary comes from the brand's primary
            // color through colorFactory, and its title text is fixed to black. The dark palette
            // ignores branding and takes all defaults.
            val colorPalette = when (themeType) {
                MCDPGGamesDestinationThemes.ThemeType.Light -> {
                    ColorPalette.Light(
                        primary = colorFactory.create(branding.colors.primary),
                        titleText = AmaliaColors.black
                    )
                }
                MCDPGGamesDestinationThemes.ThemeType.Dark -> ColorPalette.Dark()
            }

            return MaterialThemeData(
                colors = colorPalette,
                typography = Typography()
            )
        }
    }

    internal class Typography {
        /**
         * Returns Material's default typography. The name is written in full because inside this
         * class Typography means this wrapper.
         */
        fun toMaterialTypography(): androidx.compose.material3.Typography = androidx.compose.material3.Typography()
    }
}
