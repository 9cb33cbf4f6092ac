/*
 * Renders the podcast series detail screen. A view model, resolved from the Amalia Koin scope with
 * the series id, supplies paged sections, favourites, share info and refresh state, and these are
 * passed to DetailPageContent. The paged load state is read twice: an effect reports load errors
 * to the view model, and a private launcher shows an error snackbar with retry and back. Actions
 * coming back from the content go either to view-model calls or to the caller's navigation,
 * playback and share callbacks. An info overlay is drawn over the content while the view model
 * holds series info to show.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
public fun DetailPage(
    podcastSeriesId: String,
    navigateToEpisode: (String) -> Unit,
    onBack: () -> Unit,
    onPlayEpisode: (String) -> Unit,
    onShare: (ShareRequest) -> Unit,
    viewModel: PodcastDestinationDetailViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // The series id is the Koin parameter, so the view model is built for that series; a
        // caller can pass its own view model instead of this default.
        parametersOf(
            podcastSeriesId,
        )
    },
) {
    // Keyed on Unit, so onPageVisit runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onPageVisit()
    }

    // Fetched from the global Koin context on every recomposition; only its toolbarImage is used
    // here.
    val amaliaDestinationPodcastUiModule: AmaliaDestinationPodcastUiModule =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

    // Create items provider.
    val itemsProvider: ItemsProviderPaged<AmaliaPodcastDestinationDetailPageSection> =
        viewModel.detailPagingDataFlow.collectAsItemsProvider()
    val itemsProviderState: ItemsProvider.State = itemsProvider.state
    // Keyed on the state, so the effect restarts whenever the state changes and reports an error
    // each time the provider enters ErrorInitial or ErrorMore.
    LaunchedEffect(itemsProviderState) {
        // The trailing safe() makes this when an expression, so adding a new State subtype breaks
        // compilation until it is handled here.
        when (itemsProviderState) {
            is ItemsProvider.State.ErrorInitial,
            is ItemsProvider.State.ErrorMore,
            -> {
                viewModel.onPagedLoadError()
            }

            is ItemsProvider.State.AtEnd,
            is ItemsProvider.State.Idle,
            is ItemsProvider.State.LoadingInitial,
            is ItemsProvider.State.LoadingMore,
            -> {
                // Nothing to do in these states.
            }
        }.safe()
    }

    // Reads the same state during composition to show the snackbar, independently of the
    // error-reporting effect above.
    ErrorSnackBarLauncher(itemsProvider = itemsProvider, onBack = onBack)

    // The overlay below is the second child, so it draws on top of the page content.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        DetailPageContent(
            toolbarImage = amaliaDestinationPodcastUiModule.toolbarImage,
            itemsProvider = itemsProvider,
            favouritesParameters = FavouritesParameters(
                isFavourite = { id -> viewModel.isFavourite(id) },
                onToggleFavourite = { favourite: Favourite, isFavourite: Boolean ->
                    viewModel.onToggleFavourite(favourite, isFavourite)
                },
                onFavouriteClick = {},
            ),
            shareInfo = viewModel.shareInfo,
            isBookmarkingEnabled = viewModel.isBookmarkingEnabled(),
            isRefreshing = viewModel.isRefreshing,
            onAction = { action ->
                when (action) {
                    is PodcastDetailAction.PlayEpisode -> onPlayEpisode(action.id)

                    is PodcastDetailAction.PlayFirstEpisode -> {
                        // The first-episode CTA is recorded against the series id, while the
                        // trailer CTA below uses the episode id.
                        viewModel.onCtaClick(contentId = podcastSeriesId, ctaText = action.ctaText)
                        // If the view model has no first episode yet, the click is still recorded
                        // but nothing plays.
                        viewModel.firstEpisode?.let { episode -> onPlayEpisode(episode.episodeData.id) }
                    }

                    is PodcastDetailAction.PlayTrailer -> {
                        viewModel.onCtaClick(contentId = action.episodeId, ctaText = action.ctaText)
                        onPlayEpisode(action.episodeId)
                    }

                    is PodcastDetailAction.ShowEpisodeDetails -> navigateToEpisode(action.episode.id)

                    is PodcastDetailAction.ShowHeroInfo -> viewModel.showSeriesInfo(hero = action.hero)
                    is PodcastDetailAction.ToggleBookmark -> viewModel.toggleEpisodeBookmark(action.episode)
                    is PodcastDetailAction.ShareSerie -> onShare(viewModel.getShareData(action.shareInfo))
                    is PodcastDetailAction.ShareEpisode -> viewModel.getShareData(action.episode)
                        ?.let { data -> onShare(data) }

                    // Refresh is a singleton action, so it is matched by equality rather than by
                    // type.
                    PodcastDetailAction.Refresh -> viewModel.refresh()

                    else -> {}
                }
            },
            onBack = onBack,
        )

        // Shown only while displayedPodcastInfo is non-null; dismissing calls hideDescription,
        // which clears the overlay.
        viewModel.displayedPodcastInfo?.let {
            PodcastInfoOverlay(
                data = it,
                onDismiss = viewModel::hideDescription,
            )
        }
    }
}

/**
 * Both error states get the same snackbar, whose retry re-runs the failed load through the
 * provider; onConsumed does nothing, and every other state renders nothing.
 */
@Composable
private fun ErrorSnackBarLauncher(
    itemsProvider: ItemsProviderPaged<AmaliaPodcastDestinationDetailPageSection>,
    onBack: () -> Unit,
) {
    when (val state = itemsProvider.state) {
        is ItemsProvider.State.ErrorInitial ->
            ErrorSnackbarLauncher(
                e = state.e,
                onBack = onBack,
                onRetry = { itemsProvider.retry() },
                onConsumed = {},
            )

        is ItemsProvider.State.ErrorMore ->
            ErrorSnackbarLauncher(
                e = state.e,
                onBack = onBack,
                onRetry = { itemsProvider.retry() },
                onConsumed = {},
            )
        else -> {}
    }
}

// Put after a when over a sealed type: makes it an expression, so the compiler checks it covers every case.
private fun <T> T.safe(): T = this
