/*
 * Shows the dynamic touch point for one position inside the games theme, but draws something only
 * once the view model's loaded touch point is a DynamicBundle. The view model loads the data by
 * position, and this composable only reads its view state. A game click goes first to the view
 * model, which records tracking, and then to the caller's callback with just the game id. The
 * all-games click passes straight through to the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Dependencies default to instances from the Koin context in AmaliaKoinContext, and the view model
 * comes from the scope given by AmaliaKoinScopeProvider. Any of them can be passed in explicitly
 * instead.
 */
@Composable
internal fun DynamicTouchPointRoot(
    label: DynamicTouchPointLabel,
    position: DynamicTouchPointPosition,
    onGameClick: (gameId: String) -> Unit,
    onAllGamesClick: () -> Unit,
    modifier: Modifier = Modifier,
    // One view model per position, keyed by the raw position value
    viewModel: DynamicTouchPointViewModel = koinViewModel(
        key = position.value,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(position) }
    ),
    themeDataProvider: ThemeDataProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    commonDestinationModule: AmaliaDestinationCommonUiModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    stringProvider: StringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    // Theme data follows the system dark mode setting. While the touch point is still the initial
    // Empty, or is any type other than DynamicBundle, the as? cast yields null and nothing is
    // drawn.
    Theme(
        themeData = themeDataProvider.getThemeData(isSystemInDarkTheme()),
        stringProvider = stringProvider,
        destinationSpacing = observeSpacingProvider(commonDestinationModule.spacingProvider)
    ) {
        (viewModel.viewState.touchPoint as? DynamicTouchPoint.DynamicBundle)?.let { dynamicBundle ->
            DynamicBundle(
                label = label.value,
                dynamicBundle = dynamicBundle,
                onGameClick = {
                    viewModel.onGameClick(event = it)
                    onGameClick(it.gameId)
                },
                onAllGamesClick = onAllGamesClick,
                modifier = modifier
            )
        }
    }
}
