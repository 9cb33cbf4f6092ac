/*
 * Connects the shows page view model to the stateless content composable. The view model is
 * resolved through Koin with the page config as its parameter. Its state flow is collected into
 * Compose state and passed down. Its error goes to a snackbar launcher that can retry or mark the
 * error consumed on the view model. Each content action both navigates and is reported to the
 * tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows

import androidx.compose.foundation.background
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.error.KijkErrorSnackBarLauncher
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Both defaults come from Koin: the tracking reducer from the global Amalia Koin context, and the
 * view model from the scope given by AmaliaKoinScopeProvider, built with pageConfig as its
 * parameter.
 */
@Composable
internal fun KijkShowsPage(
    pageConfig: AmaliaKijkPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaKijkNavLink) -> Unit,
    trackingReducer: KijkDestinationTrackingReducer = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    viewModel: KijkShowsPageViewModel = koinViewModel(
        parameters = { parametersOf(pageConfig) },
        scope = AmaliaKoinScopeProvider.get(),
    )
) {
     val colors = LocalKijkDestinationColors.current
     // Each new state the view model emits triggers a recomposition of the content below.
     val state by viewModel.state.collectAsState()
     val error = viewModel.error
     KijkErrorSnackBarLauncher(
         error = error,
         onBackClick = onBackClick,
         onRetry = viewModel::onRetry,
         onErrorConsumed = viewModel::onErrorConsumed,
     )

      // Navigation uses the nav link carried by the action, and only afterwards is the same action
      // passed to the tracking reducer.
      fun onContentAction(action: KijkContentAction) {
          onLinkClick(action.link.navLink)
          trackingReducer.onAction(action)
      }

      KijkShowsPageContent(
          modifier = Modifier.background(colors.background),
          state = state,
          onBackClick = onBackClick,
          onRefresh = viewModel::onRefresh,
          onAction = ::onContentAction
      )
}
