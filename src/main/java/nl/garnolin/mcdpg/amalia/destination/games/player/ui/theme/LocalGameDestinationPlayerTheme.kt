/*
 * Exposes the player theme to Compose. When no value is provided, the default fetches the provider
 * from Koin and builds the light theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

internal val LocalGameDestinationPlayerTheme = staticCompositionLocalOf<GameDestinationPlayerTheme> {
  val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
  koin
    .get<GameDestinationPlayerThemeProvider>()
    .createTheme(false)
}
