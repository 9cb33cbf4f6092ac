/*
 * Assembles recently played theme data from two sources: dimensions built by the injected
 * dimensions factory, and colours taken from the material palette and the theme type. The
 * background and label use the palette's surface and onSurface colours, while the item background
 * is a faint overlay chosen by theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * Theme data for the home page recently played unit.
 */
internal data class HomeRecentlyPlayedThemeData(
    val colors: Colors,
    val dimensions: HomeRecentlyPlayedDimensionsThemeData,
) {

    internal data class Colors(
        val background: Color,
        val label: Color,
        val itemBackground: Color,
    )

    internal class Factory(
        private val recentlyPlayedDimensionsFactory: HomeRecentlyPlayedDimensionsThemeData.Factory,
    ) {

        fun create(
            themeType: MCDPGGamesDestinationThemes.ThemeType,
            materialColors: ColorPalette,
        ): HomeRecentlyPlayedThemeData {
            val data = recentlyPlayedDimensionsFactory.create()
            val surface = materialColors.surface
            val onSurface = materialColors.onSurface
            // A 5% alpha overlay, white on dark themes and black on light ones, sets each item
            // slightly apart from the surface; because the when is used as an expression it must
            // stay exhaustive, so a new theme type needs its own branch.
            val itemBackground = when (themeType) {
                MCDPGGamesDestinationThemes.ThemeType.Dark -> AmaliaColors.white.copy(alpha = 0.05f)
                MCDPGGamesDestinationThemes.ThemeType.Light -> AmaliaColors.black.copy(alpha = 0.05f)
            }
            val colors = Colors(
                background = surface,
                label = onSurface,
                itemBackground = itemBackground,
            )
            return HomeRecentlyPlayedThemeData(
                colors = colors,
                dimensions = data,
            )
        }
    }
}
