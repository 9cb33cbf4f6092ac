/*
 * Shows a segment tag page from a KijkSegmentPageViewModel, which Koin builds in the Amalia scope
 * with segmentId and pageConfig as parameters. The page collects the view model's state and
 * renders it with KijkTagPageContent. KijkErrorSnackBarLauncher shows the view model's error and
 * wires retry and consume back to it. Each content action first navigates through the action's nav
 * link, then goes to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.segment

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkNavLink
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.error.KijkErrorSnackBarLauncher
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.KijkTagPageContent
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun KijkSegmentPage(
    segmentId: String,
    pageConfig: AmaliaKijkPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaKijkNavLink) -> Unit,
    trackingReducer: KijkDestinationTrackingReducer =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    viewModel: KijkSegmentPageViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = {
            parametersOf(segmentId, pageConfig)
        },
    ),
) {
    // Recomposes on each state emission, starting from the flow's current value.
    val state by viewModel.state.collectAsState()
    KijkErrorSnackBarLauncher(
        error = viewModel.error,
        onBackClick = onBackClick,
        onRetry = viewModel::onRetry,
        onErrorConsumed = viewModel::onErrorConsumed,
    )

    KijkTagPageContent(
        state = state,
        onBackClick = onBackClick,
        onContentAction = { action ->
            onLinkClick(action.link.navLink)
            trackingReducer.onAction(action)
        },
    )
}
