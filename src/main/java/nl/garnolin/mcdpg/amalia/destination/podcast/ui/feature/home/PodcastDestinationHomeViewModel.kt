/*
 * Backs the podcast home screen: it loads the page sections through a use case, keeps them in
 * Compose state, and turns UI actions into analytics calls and one-shot navigation events. Loading
 * starts in init and restarts on refresh or after an episode's progress is reset. Each restart
 * cancels the previous collection and collects a fresh page flow. Success replaces `sections`,
 * failure is reported and stored in `error`, and either outcome ends `isRefreshing`. Click
 * handlers track first and then emit on `eventFlow`. Favourite calls are passed straight to the
 * injected favourites view model.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import android.content.res.Configuration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import nl.garnolin.mcdpg.amalia.analytics.audio.destination.AudioDestinationInteractionControlClickFactory
import nl.garnolin.mcdpg.amalia.analytics.audio.destination.AudioDestinationInteractionItemClickFactory
import nl.garnolin.mcdpg.amalia.analytics.audio.destination.AudioDestinationInteractionPageVisitFactory
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeCalculator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationResetEpisodeProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationToggleBookmarkUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.PodcastFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTracker
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.kotlin.ext.toLowerKebabCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Both dispatchers are injected, so tests can swap them. The IO one is used only to build the page
 * flow, while all state writes happen on the main one.
 */
internal class PodcastDestinationHomeViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val bookmarkUseCase: AmaliaPodcastDestinationToggleBookmarkUsecase,
    private val getPage: AmaliaPodcastDestinationGetHomePageUseCase,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val module: AmaliaDestinationPodcastUiModule,
    private val resetProgress: AmaliaPodcastDestinationResetEpisodeProgressUseCase,
    private val podcastReporting: AmaliaPodcastDestinationReporting,
    private val tracker: PodcastDestinationTracker,
) : ViewModel(),
    PodcastFavouritesViewModel {
    /**
     * Holds the current page collection so that only one page flow is collected at a time. Without
     * the cancel in `observeSections`, an older flow could keep overwriting `sections` after a
     * newer one started.
     */
    private var observeSectionsJob: Job? = null
    /**
     * A null toolbar text from the module becomes an empty string here.
     */
    val toolbarText = module.toolbarText.orEmpty()
    val showBackButton = module.showTopLevelBackButton

    /**
     * Holds the last loading failure. It is null when there is no failure, is cleared at the start
     * of each reload, and can also be cleared by `onErrorConsumed`.
     */
    var error: Throwable? by mutableStateOf(null)
        private set
    /**
     * Empty until the first successful emission. After that it is replaced as a whole on each
     * success and is left unchanged on failure.
     */
    var sections: List<AmaliaPodcastDestinationHomePageSection> by mutableStateOf(emptyList())
        private set
    /**
     * Non-null while a series description is being shown. `onOpenSeriesDescription` sets it and
     * `hideDescription` clears it.
     */
    var displayedPodcastInfo: PodcastInfo? by mutableStateOf(null)
        private set
    /**
     * Only the Refresh action sets this to true. Every emission from the page flow sets it back to
     * false, whether that emission is a success or a failure.
     */
    var isRefreshing: Boolean by mutableStateOf(false)
        private set

    /**
     * With replay 0, events emitted while nothing collects are lost. The single extra slot with
     * DROP_OLDEST means `tryEmit` never fails, but if two events come before the collector takes
     * one, the older event is dropped.
     */
    private val eventFlowMutable = MutableSharedFlow<PodcastHomeEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlow: SharedFlow<PodcastHomeEvent> = eventFlowMutable.asSharedFlow()

    init {
        // Loading starts as soon as the view model is created, with no call needed from the
        // screen.
        observeSections()
    }

    /**
     * Reads the current `sections`, so `sectionIndex` must be a valid index into that list. A null
     * title becomes an empty string before it is converted to kebab case for tracking.
     */
    private fun getSectionTitle(sectionIndex: Int) = sections[sectionIndex].title.orEmpty().toLowerKebabCase()

    private fun observeSections() {
        // Cancels any running collection before starting a new one, so results from a superseded
        // flow cannot land after newer ones.
        observeSectionsJob?.cancel("observeSections invoked")
        observeSectionsJob = viewModelScope.launch(mainDispatcher) {
            // Clears a stale error before the new load, so a successful reload does not keep
            // showing an old failure.
            error = null
            // Only building the flow happens on ioDispatcher. The bookmark flag is read once here,
            // so a later change to the feature set takes effect only after the next reload.
            val flow = withContext(ioDispatcher) {
                getPage(isBookmarkingEnabled())
            }
            // Suspends for as long as the flow keeps emitting. The job stays active until the flow
            // completes or the next `observeSections` call cancels it.
            flow.collect { result ->
                when (result) {
                    is AmaliaResult.Success -> {
                        sections = (result.value)
                    }

                    is AmaliaResult.Failure -> {
                        // The earlier `sections` are kept, so the screen can show the old content
                        // together with the error.
                        podcastReporting.handleException(result.e)
                        error = result.e
                    }
                }
                isRefreshing = false
            }
        }
    }

    fun getColumnCount(configuration: Configuration): Int {
        // The `when` has no else branch, so a new device size must be mapped here before the code
        // compiles. For example, a Medium device gets 3 columns.
        return when (AmaliaDeviceSizeCalculator.compute(configuration)) {
            AmaliaDeviceSize.Small -> 2
            AmaliaDeviceSize.Medium -> 3
            AmaliaDeviceSize.Large -> 4
            AmaliaDeviceSize.ExtraLarge -> 6
        }
    }

    fun hideDescription() {
        displayedPodcastInfo = null
    }

    /**
     * Reads the module's feature set on every call instead of caching the result.
     */
    fun isBookmarkingEnabled() = module.featureProvider().contains(MCDPGDestinationPodcastUiFeature.Bookmark)

    fun onAction(action: PodcastHomeAction) {
        // Navigation-only actions emit an event directly. Item and control actions go through
        // handlers that call the tracker before emitting.
        when (action) {
            is PodcastHomeAction.AlbumClick -> onAlbumClick(action.album, action.index, action.sectionIndex)
            is PodcastHomeAction.HighlightClick -> onHighlightClick(action.highlight, action.index, action.sectionIndex)
            is PodcastHomeAction.EpisodeClick -> onEpisodeClick(
                action.sectionIndex,
                action.index,
                action.episode.id,
            )

            is PodcastHomeAction.PlayEpisodeQueue -> onPlayEpisodeQueue(action)
            is PodcastHomeAction.PlayTrailer -> onPlayTrailer(action.trailerEpisodeId, action.ctaText)
            is PodcastHomeAction.OpenSeries -> onOpenEpisodeSeries(action.seriesId)
            is PodcastHomeAction.ResetEpisodeProgress -> onResetEpisodeProgress(action.episode)
            is PodcastHomeAction.ShareEpisode -> onShareEpisode(action.episode)
            is PodcastHomeAction.ToggleEpisodeBookmark -> onToggleEpisodeBookmark(action.episode)
            is PodcastHomeAction.BackPressed -> eventFlowMutable.tryEmit(PodcastHomeEvent.NavigateBack)
            is PodcastHomeAction.OpenBookmarks -> eventFlowMutable.tryEmit(PodcastHomeEvent.OpenBookmarks)
            is PodcastHomeAction.OpenSeriesDescription -> onOpenSeriesDescription(action)
            is PodcastHomeAction.ElveNiaPlay -> onElveNiaPlay(
                action.queueItems,
                action.startIndex,
                action.sectionIndex,
            )

            is PodcastHomeAction.Refresh -> viewModelScope.launch {
                // Set before the reload so the pull-to-refresh indicator appears. The first
                // emission of the restarted flow turns it off again.
                isRefreshing = true
                observeSections()
            }
        }
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears only if this is still the current error. A newer failure that arrived while the
        // UI handled the old one then stays visible.
        if (error == exception) {
            error = null
        }
    }

    fun onPageVisit() {
        // Tracks the page visit only. The caller decides when a visit counts.
        tracker.track(AudioDestinationInteractionPageVisitFactory.createHomeEvent())
    }

    /**
     * Reloads like the Refresh action but leaves `isRefreshing` false, so no refresh indicator is
     * shown.
     */
    fun refresh() {
        observeSections()
    }

    private fun onAlbumClick(album: AmaliaPodcastDestinationAlbum, itemIndex: Int, sectionIndex: Int) {
        // Tracking positions are 1-based: item 0 in section 2 is reported as positionItemInList 1,
        // positionListInPage 3.
        tracker.track(
            AudioDestinationInteractionItemClickFactory.createAlbumOpenEvent(
                contentId = album.id,
                positionItemInList = itemIndex + 1,
                positionListInPage = sectionIndex + 1,
                sectionTitle = getSectionTitle(sectionIndex),
            ),
        )
        // The album id is emitted as a series id for navigation.
        eventFlowMutable.tryEmit(PodcastHomeEvent.OpenSeries(album.id))
    }

    private fun onElveNiaPlay(
        queueItems: List<AmaliaAudioQueueItem.ElveNiaId>,
        startIndex: Int,
        sectionIndex: Int,
    ) {
        // `startIndex` must be in range for `queueItems`. Only that item's id is tracked, while
        // the whole list and the index are passed on so playback starts at that item.
        val queueItem = queueItems[startIndex]
        tracker.track(
            AudioDestinationInteractionItemClickFactory.createElveNiaPlayEvent(
                contentId = queueItem.mcId,
                positionItemInList = startIndex + 1,
                positionListInPage = sectionIndex + 1,
                sectionTitle = getSectionTitle(sectionIndex),
            ),
        )
        eventFlowMutable.tryEmit(PodcastHomeEvent.PlayElveNia(queueItems, startIndex))
    }

    private fun onEpisodeClick(sectionIndex: Int, itemIndex: Int, mcId: String) {
        tracker.track(
            AudioDestinationInteractionItemClickFactory.createEpisodeOpenEvent(
                contentId = mcId,
                positionItemInList = itemIndex + 1,
                positionListInPage = sectionIndex + 1,
                sectionTitle = getSectionTitle(sectionIndex),
            ),
        )
        // The same id is used both for tracking and for the navigation event.
        eventFlowMutable.tryEmit(PodcastHomeEvent.OpenEpisode(mcId))
    }

    private fun onHighlightClick(highlight: AmaliaPodcastDestinationHighlight, itemIndex: Int, sectionIndex: Int) {
        tracker.track(
            AudioDestinationInteractionItemClickFactory.createHighlightOpenEvent(
                contentId = highlight.id,
                positionItemInList = itemIndex + 1,
                positionListInPage = sectionIndex + 1,
                sectionTitle = getSectionTitle(sectionIndex),
            ),
        )
        // A highlight opens a series using the highlight's own id.
        eventFlowMutable.tryEmit(PodcastHomeEvent.OpenSeries(highlight.id))
    }

    private fun onOpenEpisodeSeries(seriesId: String) {
        // Unlike the other open actions, this one emits without tracking.
        eventFlowMutable.tryEmit(PodcastHomeEvent.OpenSeries(seriesId))
    }

    private fun onOpenSeriesDescription(action: PodcastHomeAction.OpenSeriesDescription) {
        val podcastInfo = action.podcastInfo
        // Tracks the info click before the overlay state changes.
        tracker.track(AudioDestinationInteractionControlClickFactory.createShowPodcastInfoEvent(podcastInfo.seriesId))
        displayedPodcastInfo = podcastInfo
    }

    private fun onPlayEpisodeQueue(action: PodcastHomeAction.PlayEpisodeQueue) {
        // Maps episodes one to one and keeps their order, so `startIndex` still points at the
        // episode the user chose.
        onPlayEpisodeQueue(
            action.episodes.map { episode ->
                AmaliaAudioQueueItem.Podcast(
                    podcastId = episode.id,
                    imageUrl = episode.imageUrl,
                    title = episode.title,
                    isPremium = episode.isPremium,
                )
            },
            action.startIndex,
            action.sectionIndex,
        )
    }

    private fun onPlayEpisodeQueue(queueItems: List<AmaliaAudioQueueItem.Podcast>, startIndex: Int, sectionIndex: Int) {
        val sectionTitle = getSectionTitle(sectionIndex)
        // Item and list positions are 1-based, so `startIndex` 0 in section 1 is tracked as item 1
        // in list 2.
        tracker.track(
            AudioDestinationInteractionItemClickFactory.createEpisodePlayEvent(
                contentId = queueItems[startIndex].podcastId,
                positionItemInList = startIndex + 1,
                positionListInPage = sectionIndex + 1,
                sectionTitle = sectionTitle,
            ),
        )
        eventFlowMutable.tryEmit(PodcastHomeEvent.PlayPodcastEpisodeQueue(queueItems, startIndex))
    }

    private fun onPlayTrailer(trailerEpisodeId: String, ctaText: String) {
        // The call-to-action text is kebab-cased to name the tracked control. A single episode is
        // played, not a queue.
        tracker.track(
            AudioDestinationInteractionControlClickFactory.createCallToActionClickEvent(
                callToActionName = ctaText.toLowerKebabCase(),
                contentId = trailerEpisodeId,
            ),
        )
        eventFlowMutable.tryEmit(PodcastHomeEvent.PlayPodcastEpisode(trailerEpisodeId))
    }

    private fun onResetEpisodeProgress(episode: AmaliaPodcastDestinationEpisode) {
        // Tracked immediately, before the reset finishes.
        tracker.track(AudioDestinationInteractionControlClickFactory.createRemoveContinueListeningEvent(episode.id))
        viewModelScope.launch(mainDispatcher) {
            resetProgress(episode.id)
            // Reloads after the reset so sections built from listening progress show the change.
            // This cancels and replaces the running collection.
            observeSections()
        }
    }

    private fun onShareEpisode(episode: AmaliaPodcastDestinationEpisode) {
        val shareableUrl = episode.shareUrl
        // An episode without a share URL produces no event and no tracking, so the share action
        // does nothing.
        if (shareableUrl != null) {
            eventFlowMutable.tryEmit(
                PodcastHomeEvent.ShareEpisode(
                    ShareRequest(
                        shareUrl = shareableUrl,
                        title = episode.title,
                        imageUrl = episode.imageUrl,
                    ),
                ),
            )
        }
    }

    private fun onToggleEpisodeBookmark(episode: AmaliaPodcastDestinationEpisode) {
        viewModelScope.launch(mainDispatcher) {
            val podcastId = episode.id
            // Chooses add or remove from the episode's bookmark state at the time of the click. No
            // reload or tracking happens here, so the visible state changes only through the page
            // flow's own emissions.
            if (episode.isBookmarked) {
                bookmarkUseCase.removeBookmark(podcastId)
            } else {
                bookmarkUseCase.addBookmark(episode.id)
            }
        }
    }

    /**
     * Both favourite members delegate unchanged, so this view model keeps no favourite state of
     * its own.
     */
    override fun isFavourite(seriesId: String): Flow<Boolean> = favouritesViewModel.isFavourite(seriesId)

    override fun onToggleFavourite(favourite: Favourite, previousIsFavourite: Boolean) {
        favouritesViewModel.onToggleFavourite(favourite, previousIsFavourite)
    }
}
