/*
 * Turns theme data into a MiniplayerTheme through a factory taken from Koin, and provides it to
 * the content through LocalMiniplayerTheme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

@Composable
internal fun MiniplayerThemeRoot(
    themeData: MCDPGMiniplayerThemeData,
    factory: MiniplayerTheme.Factory =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    content: @Composable () -> Unit,
) {
    // The call is not wrapped in remember, so the factory runs again on every recomposition of
    // this function.
    val theme = factory.create(themeData)
    // Composables inside content read this theme through LocalMiniplayerTheme.current.
    CompositionLocalProvider(LocalMiniplayerTheme provides theme) {
        content()
    }
}
