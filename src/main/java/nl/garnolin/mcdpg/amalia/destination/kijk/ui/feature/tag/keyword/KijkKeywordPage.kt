package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.keyword

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.error.KijkErrorSnackBarLauncher
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.KijkTagPageContent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * A keyword page entry point.
 *
 * @param keywordId The id of the keyword for which to load the page.
 * @param pageConfig The config of the page determining what collections to load on the page.
 * @param onBackClick The back click callback.
 * @param onLinkClick The click callback will be triggered with an absolute or relative link click.
 * @param trackingReducer The reducer for all tracking events
 * @param viewModel The view model for the page.
 *
 */
@Composable
internal fun KijkKeywordPage(
    keywordId: String,
    pageConfig: AmaliaKijkPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaKijkNavLink) -> Unit,
    trackingReducer: KijkDestinationTrackingReducer =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    viewModel: KijkKeywordPageViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        viewModelStoreOwner = requireNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        parameters = { parametersOf(keywordId, pageConfig) }
    )
) {
    // Collected as Compose state, so the page recomposes on each new state from the view model.
    val state by viewModel.state.collectAsState()

    // Errors from the view model surface as a snackbar; retry and consumption are reported back to
    // the view model, and back goes to the caller.
    KijkErrorSnackBarLauncher(
        error = viewModel.error,
        onBackClick = onBackClick,
        onRetry = viewModel::onRetry,
        onErrorConsumed = viewModel::onErrorConsumed
    )

    // For every content action, navigation to the action's link is requested first and the
    // tracking event is reported after it.
    KijkTagPageContent(
        state = state,
        onBackClick = onBackClick,
        onContentAction = { action ->
            onLinkClick(action.link.navLink)
            trackingReducer.onAction(action)
        }
    )
}
