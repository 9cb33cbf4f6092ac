/*
 * Wraps game UI content in MaterialTheme and supplies the game container colors, typography and
 * string provider as CompositionLocals, so any composable inside content can read them.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

@Suppress("FunctionNaming")
@Composable
internal fun Theme(
    colors: GameContainerColors,
    typography: GameContainerTypography,
    stringProvider: StringProvider,
    content: @Composable () -> Unit
) {
    MaterialTheme {
        // Must sit above content, because reading LocalGameContainerTypography without this
        // provider throws.
        CompositionLocalProvider(
            LocalGameContainerColors provides colors,
            LocalGameContainerTypography provides typography,
            LocalStringProvider provides stringProvider
        ) {
            content()
        }
    }
}
