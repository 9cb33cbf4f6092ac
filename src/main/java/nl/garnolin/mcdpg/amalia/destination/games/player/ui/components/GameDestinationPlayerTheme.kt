/*
 * Wraps content in MaterialTheme and provides the player theme and string provider as composition
 * locals. Descendants such as the skeleton modifier can then read them through
 * LocalGameDestinationPlayerTheme and LocalStringProvider without parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

@Composable
internal fun GameDestinationPlayerTheme(
    theme: GameDestinationPlayerTheme,
    stringProvider: StringProvider,
    content: @Composable () -> Unit
) {
    // MaterialTheme keeps its defaults here; the player's own colors reach children only through
    // the local.
    MaterialTheme {
        CompositionLocalProvider(
                LocalGameDestinationPlayerTheme provides theme,
                LocalStringProvider provides stringProvider) {
            content()
        }
    }
}
