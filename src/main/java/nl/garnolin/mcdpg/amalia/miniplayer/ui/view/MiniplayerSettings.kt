/*
 * Takes the miniplayer UI module from Koin unless one is passed, and renders the content inside a
 * theme built from that module's theme data.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule

@Composable
fun MiniplayerSettings(
    settings: AmaliaMiniplayerUiModule =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    content: @Composable () -> Unit,
) {
    MiniplayerThemeRoot(
        themeData = settings.themeData,
    ) {
        content()
    }
}
