/*
 * Entry point of the overlay. It fetches the string provider and theme provider from the Amalia
 * Koin container, builds a theme that follows the system dark mode, and wraps the page and a
 * snackbar host in it. The snackbar host state comes from LocalAmaliaSnackbarHostState rather than
 * being created here.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider

@Composable
fun Root(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    // Neither lookup is remembered, so both run again on every recomposition of Root.
    val stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()
    val themeProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<GameOverlayThemeProvider>()

    // isSystemInDarkTheme is read during composition, so a change in the system setting rebuilds
    // the theme.
    val theme = themeProvider.createTheme(
        isDarkTheme = isSystemInDarkTheme()
    )

    Theme(
        theme = theme,
        stringProvider = stringProvider
    ) {
        // Box draws later children on top, so the snackbar host sits above the page content.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The caller's modifier goes to Page, not the Box, which always fills the available
            // space.
            Page(
                config = config,
                onClose = onClose,
                modifier = modifier
            )

            // Keeps snackbars 10 dp from the Box edges and renders each one with the default
            // Material3 Snackbar.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp),
                snackbar = { snackbarData -> Snackbar(snackbarData) }
            )
        }
    }
}
