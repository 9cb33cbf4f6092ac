package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerThemeRoot

/**
 * Provides a current active miniplayer themed root [content].
 *
 * @param theme Defines the miniplayer theme.
 * @param content The themed miniplayer context.
 */
@Composable
fun PreviewRoot(theme: MCDPGMiniplayerThemeData, content: @Composable () -> Unit) {
    // A fresh theme factory is built from the composition's context on every call, so previews
    // resolve resources against the current preview context.
    MiniplayerThemeRoot(theme, MiniplayerTheme.Factory(LocalContext.current)) {
        content()
    }
}
