/*
 * Renders the podcast episode page by connecting a view model to a stateless content composable.
 * State flows from the view model into the content, and user actions come back through one
 * handler. That handler sends navigation, playback, sharing and URL actions to the caller's
 * callbacks, and sends bookmark and refresh actions to the view model. Errors are shown separately
 * by a snackbar launcher that can retry, navigate up or mark the error consumed.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * By default the view model comes from the Amalia Koin scope, with episodeId passed as its
 * parameter; callers may supply their own instance instead.
 */
@Composable
internal fun PodcastDestinationEpisodePage(
    episodeId: String,
    navigateUp: () -> Unit,
    navigateToSeries: (String) -> Unit,
    onPlayEpisode: (String) -> Unit,
    onShare: (ShareRequest) -> Unit,
    openUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PodcastDestinationEpisodePageViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
    ) { parametersOf(episodeId) },
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, onPageVisit runs once per entry into composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onPageVisit() }

    ErrorSnackbarLauncher(
        e = viewModel.error,
        onBack = navigateUp,
        onRetry = viewModel::onRetry,
        onConsumed = viewModel::onErrorConsumed,
    )
    // PlayEpisode plays this page's own episodeId rather than reading anything from the action.
    // The theme background is applied after the caller's modifier.
    PodcastEpisodePageContent(
        state = state,
        toolbarIconRes = viewModel.toolbarIconRes,
        isBookmarkingEnabled = viewModel.isBookmarkingEnabled,
        isRefreshing = viewModel.isRefreshing,
        onAction = {
            when (it) {
                is PodcastEpisodePageAction.NavigateUp -> navigateUp()
                is PodcastEpisodePageAction.OpenPodcastSeries -> navigateToSeries(it.seriesId)
                is PodcastEpisodePageAction.PlayEpisode -> onPlayEpisode(episodeId)
                is PodcastEpisodePageAction.Share -> onShare(it.request)
                is PodcastEpisodePageAction.ToggleBookmark -> viewModel.onToggleBookmark(it.isBookmarked)
                is PodcastEpisodePageAction.OpenUrl -> openUrl(it.url)
                is PodcastEpisodePageAction.Refresh -> viewModel.refresh()
            }
        },
        modifier = modifier.background(colors.background),
    )
}
