/*
 * Builds the top-level game player screen from a config and a close callback. It picks a theme for
 * the current system dark-mode setting and wraps everything in GameDestinationPlayerTheme, so
 * descendants read the theme and strings from composition locals. Inside, a full-width box inset
 * from the safe-drawing area holds the player page and a snackbar host. The host uses the shared
 * LocalAmaliaSnackbarHostState, so messages shown through that state appear over the page.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The opt-in is needed for testTagsAsResourceId; both providers default to a Koin lookup that runs
 * only when the caller passes no argument.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun GameDestinationPlayerRoot(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    themeProvider: GameDestinationPlayerThemeProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    // createTheme is not remembered, so it runs on every recomposition, and a change of system
    // dark mode yields a new theme.
    val theme = themeProvider.createTheme(isSystemInDarkTheme())

    GameDestinationPlayerTheme(theme = theme, stringProvider = stringProvider) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = theme.colors.toolbar.default.background)
                .windowInsetsPadding(WindowInsets.safeDrawing)
                // Expose test tags as resource ids for UI automation
                .semantics { testTagsAsResourceId = true }
        ) {
            // The caller's modifier goes to the page, not the outer box, which always starts from
            // a fresh Modifier.
            GameDestinationPlayerPage(
                config = config,
                onClose = onClose,
                modifier = modifier.testTag("GameDestinationPlayer"),
            )
            // Placed after the page, so the box draws it on top, centred by the box's alignment.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp),
                snackbar = { snackbarData -> Snackbar(snackbarData) },
            )
        }
    }
}
