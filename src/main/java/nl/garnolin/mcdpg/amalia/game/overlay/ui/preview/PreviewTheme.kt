/*
 * Lets composable previews render the overlay Theme without dependency injection. It builds the
 * light or dark GameOverlayTheme directly from default MCDPGGameOverlayThemeData, then passes it
 * with a stub StringProvider to Theme around the given content.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Theme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData

@Composable
@Suppress("PreviewComposable")
fun PreviewTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Needed because createTheme resolves the toolbar color resource ids through this context.
    val context = LocalContext.current
    Theme(
        GameOverlayThemeProvider(
            context = context,
            themeData = MCDPGGameOverlayThemeData(),
        ).createTheme(isDarkTheme),
        object : StringProvider {
            // Previews show no text
            override fun getString(key: StringKey): String = ""
        },
        content,
    )
}
