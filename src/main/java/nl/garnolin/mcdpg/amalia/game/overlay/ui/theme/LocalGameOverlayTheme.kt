/*
 * Composition local for the overlay theme; when no value is provided, reading it fetches
 * GameOverlayThemeProvider from Koin and builds the light theme.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

internal val LocalGameOverlayTheme: ProvidableCompositionLocal<GameOverlayTheme> =
    staticCompositionLocalOf {
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
            .get<GameOverlayThemeProvider>()
            .createTheme(isDarkTheme = false)
    }
