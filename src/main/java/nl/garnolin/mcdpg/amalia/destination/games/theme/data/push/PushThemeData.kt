/*
 * Converts the push part of a games destination theme into icon data for Compose. Factory.create
 * reads the subscribed and unsubscribed icons from the theme. It runs each through toIcon, which
 * resolves the color with the shared ColorFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.push

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

internal data class PushThemeData(
    val icons: Icons,
) {

    internal class Factory(
        private val colorFactory: ColorFactory,
    ) {

        fun create(push: MCDPGGamesDestinationThemes.GamesDestinationTheme.Push): PushThemeData {
            return PushThemeData(
                icons = Icons(
                    toIcon(push.icons.subscribed),
                    toIcon(push.icons.unsubscribed),
                ),
            )
        }

        /**
         * The Int drawable value passes through unchanged, and only the color is converted by
         * colorFactory.
         */
        private fun toIcon(icon: MCDPGGamesDestinationThemes.GamesDestinationTheme.Push.Icon): Icon {
            return Icon(
                icon = icon.drawable,
                color = colorFactory.create(icon.color),
            )
        }
    }

    internal data class Icons(
        val subscribed: Icon,
        val unsubscribed: Icon,
    )

    internal data class Icon(
        val icon: Int,
        val color: Color,
    )
}
