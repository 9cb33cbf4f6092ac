/*
 * Maps the games destination's dark or light theme type to the colours of skeleton placeholders,
 * each a base colour at 10% alpha, and wraps them in a SkeletonThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes

data class SkeletonThemeData(val colors: Colors) {
    data class Colors(val background: Color, val highlight: Color)
    class Factory {

        fun create(themeType: MCDPGGamesDestinationThemes.ThemeType): SkeletonThemeData {
            val colors = when (themeType) {
                // In dark mode the background and the highlight are the identical colour, so the
                // two cannot be told apart.
                MCDPGGamesDestinationThemes.ThemeType.Dark -> SkeletonThemeData.Colors(
                    background = AmaliaColors.wildSand.copy(alpha = 0.1F),
                    highlight = AmaliaColors.wildSand.copy(alpha = 0.1F)
                )

                // Light mode pairs a dark background tint with a white highlight, both at 10%
                // alpha.
                MCDPGGamesDestinationThemes.ThemeType.Light -> SkeletonThemeData.Colors(
                    background = AmaliaColors.blackRussian.copy(alpha = 0.1F),
                    highlight = AmaliaColors.white.copy(alpha = 0.1F)
                )
            }
            return SkeletonThemeData(
                colors = colors
            )
        }
    }
}
