/*
 * Builds the root screen of the games destination by reading the theme for the current dark-mode
 * setting, creating a navigation backstack from the given route and hosting it in a `Router` under
 * a `Theme`. The theme gets the theme data, a string provider and platform spacing. Inside it, a
 * full-size `Box` with the theme's background holds the `Router` and a `SnackbarHost`. The `Box`
 * uses the snackbar host state from the composition, so snackbars posted elsewhere appear over
 * this destination.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.testTagsAsResourceId
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Unless a caller passes them, the three dependencies are fetched from `AmaliaKoinContext` each
 * time `Root` is invoked. Tests can pass their own instances to avoid Koin.
 */
@Composable
internal fun Root(
    route: MCDPGGamesDestinationRoute,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
    themeDataProvider: ThemeDataProvider = AmaliaKoinContext.instance.get(),
    commonDestinationModule: AmaliaDestinationCommonUiModule = AmaliaKoinContext.instance.get(),
    backstackFactory: NavigationDestinationBackstackFactory = AmaliaKoinContext.instance.get(),
) {
    // `isSystemInDarkTheme()` is read during composition, so switching the system theme recomposes
    // this and fetches the matching theme data.
    val themeData = themeDataProvider.getThemeData(isSystemInDarkTheme())
    // Keying `remember` on `route` keeps one backstack across recompositions and builds a new one
    // only when a route that is not equal to the previous one arrives. Without it, `Router` would
    // be handed a new backstack on every recomposition.
    val backstack = remember(route) { backstackFactory.createBackstack(route = route) }
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    Theme(
        themeData = themeData,
        stringProvider = AmaliaKoinContext.instance.get(),
        destinationSpacing = observeSpacingProvider(commonDestinationModule.spacingProvider)
    ) {
        // `testTagsAsResourceId` exposes the `testTag` values below, such as "BackButton", as
        // resource ids for UI automation tools. `TopCenter` pins both children to the top.
        Box(
            modifier =
                Modifier
                    .background(LocalThemeData.current.material.colors.background)
                    .fillMaxSize()
                    .semantics { testTagsAsResourceId = true },
            contentAlignment = Alignment.TopCenter
        ) {
            Router(
                initialBackstack = backstack,
                reselect = reselect,
                onFinish = onFinish
            )

            // Because `SnackbarHost` is declared after `Router` in the `Box`, it draws on top of
            // it. The 10dp padding is applied before platform spacing and navigation-bar insets,
            // which keeps snackbars clear of the system bar.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(10.dp).amaliaPlatformSpacing().navigationBarsPadding(),
                snackbar = { snackbarData -> Snackbar(snackbarData) }
            )
        }
    }
}
