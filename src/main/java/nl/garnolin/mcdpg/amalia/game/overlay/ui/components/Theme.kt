/*
 * Wraps content in a default MaterialTheme and provides the overlay theme and string provider as
 * composition locals, so anything inside content can read them.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

@Composable
internal fun Theme(
    theme: GameOverlayTheme,
    stringProvider: StringProvider,
    content: @Composable () -> Unit
) {
    // With no arguments, Material components get the default colors and typography. The overlay
    // theme is supplied separately through LocalGameOverlayTheme.
    MaterialTheme {
        CompositionLocalProvider(
            LocalGameOverlayTheme provides theme,
            LocalStringProvider provides stringProvider
        ) {
            content()
        }
    }
}
