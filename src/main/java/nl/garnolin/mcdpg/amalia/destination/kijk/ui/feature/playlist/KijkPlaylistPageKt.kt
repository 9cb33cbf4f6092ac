/*
 * Builds the playlist screen by wiring a Koin-provided view model and a tracking reducer to the
 * stateless content composable. The view model is created with the playlist id, scroll id and page
 * config as parameters, tied to the current ViewModelStoreOwner and the Amalia Koin scope. Its
 * state drives the content, and its error drives a snackbar launcher.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.playlist

import androidx.compose.foundation.background
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.error.KijkErrorSnackBarLauncher
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * When no model is passed, the default argument calls error() and throws if no
 * LocalViewModelStoreOwner is provided.
 */
@Composable
internal fun KijkPlaylistPage(
    playlistId: String,
    scrollId: String?,
    pageConfig: AmaliaKijkPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaKijkNavLink) -> Unit,
    reducer: KijkDestinationTrackingReducer =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    model: KijkPlaylistPageViewModel =
        koinViewModel(
            parameters = { parametersOf(playlistId, scrollId, pageConfig) },
            viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
            scope = AmaliaKoinScopeProvider.get(),
        ),
) {
    val colors = LocalKijkDestinationColors.current
    // Recomposes the page whenever the view model's state flow emits a new state.
    val state by model.state.collectAsState()
    val error = model.error

    // Retry and error-consumed events go back to the view model, while back goes to the caller.
    KijkErrorSnackBarLauncher(
        error = error,
        onBackClick = onBackClick,
        onRetry = model::onRetry,
        onErrorConsumed = model::onErrorConsumed
    )
    // Each content action first navigates through the action's nav link and then reports the
    // action to the tracking reducer, so every tracked action has already triggered navigation.
    KijkPlaylistPageContent(
        state = state,
        onBackClick = onBackClick,
        onRefresh = model::onRefresh,
        onContentAction = { action ->
            onLinkClick(action.link.navLink)
            reducer.onAction(action)
        },
        modifier = Modifier.background(color = colors.background),
    )
}
