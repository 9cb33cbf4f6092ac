/*
 * Shows the podcast home page and connects its view model to the navigation and playback callbacks
 * the caller passes in. One-off events from the model's event flow are turned into calls on those
 * callbacks. The model's state feeds the page content, the error snackbar and an optional info
 * overlay. The page visit is reported to the model when the page enters composition.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun PodcastDestinationHomePage(
    scrollToAnchor: Flow<HomeAnchorScrollRequest>,
    onBack: () -> Unit,
    onShare: (ShareRequest) -> Unit,
    playEpisodes: (List<AmaliaAudioQueueItem.Podcast>, Int) -> Unit,
    playEpisode: (String) -> Unit,
    playElveNia: (List<AmaliaAudioQueueItem.ElveNiaId>, Int) -> Unit,
    navigateToBookmarks: () -> Unit,
    navigateToEpisode: (String) -> Unit,
    navigateToSeries: (String) -> Unit,
    model: PodcastDestinationHomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
) {
    // The Unit key never changes, so recomposition does not repeat this call; it runs again only
    // if the page leaves and re-enters composition.
    LaunchedEffect(Unit) {
        model.onPageVisit()
    }
    // Collection runs in its own effect for as long as the page stays in composition, and each
    // event type goes to exactly one callback.
    LaunchedEffect(Unit) {
        model.eventFlow.collect {
            when (it) {
                PodcastHomeEvent.NavigateBack -> onBack()
                PodcastHomeEvent.OpenBookmarks -> navigateToBookmarks()
                is PodcastHomeEvent.OpenEpisode -> navigateToEpisode(it.episodeId)
                is PodcastHomeEvent.OpenSeries -> navigateToSeries(it.seriesId)
                is PodcastHomeEvent.ShareEpisode -> onShare(it.request)
                is PodcastHomeEvent.PlayPodcastEpisodeQueue -> playEpisodes(it.queueItems, it.startIndex)
                is PodcastHomeEvent.PlayPodcastEpisode -> playEpisode(it.podcastId)
                is PodcastHomeEvent.PlayElveNia -> playElveNia(it.queueItems, it.startIndex)
            }
        }
    }

    val configuration = LocalConfiguration.current
    // The column count is recomputed only when a new configuration object arrives, not on every
    // recomposition.
    val columnCount = remember(configuration) {
        model.getColumnCount(configuration)
    }

    // Retry reloads the page through the model, and onConsumed lets the model clear the error it
    // has shown.
    ErrorSnackbarLauncher(
        e = model.error,
        onBack = onBack,
        onRetry = { model.refresh() },
        onConsumed = model::onErrorConsumed,
    )

    // The info overlay is drawn on top of the page content
    Box(modifier = Modifier.fillMaxSize()) {
        // A favourite click opens the series with that favourite's id.
        HomePageContent(
            model.toolbarText,
            model.sections,
            FavouritesParameters(
                { model.isFavourite(it) },
                { navigateToSeries(it.id) },
                { f, from -> model.onToggleFavourite(f, from) },
            ),
            model.isBookmarkingEnabled(),
            model.showBackButton,
            columnCount,
            model.isRefreshing,
            scrollToAnchor,
            model::onAction,
        )

        // The overlay exists only while the model holds podcast info, and dismissing it calls
        // hideDescription.
        model.displayedPodcastInfo?.let {
            PodcastInfoOverlay(it) { model.hideDescription() }
        }
    }
}
