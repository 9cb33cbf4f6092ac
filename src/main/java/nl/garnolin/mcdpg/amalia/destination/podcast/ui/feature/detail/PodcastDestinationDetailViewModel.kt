/*
 * Drives a podcast series detail screen by loading paged page sections for one podcast id and
 * republishing them through a shared flow that replays the latest value. It also picks out the
 * hero, the first episode and the share info as the sections pass through. Compose state fields
 * such as the info overlay, share info and refresh flag are set here and read by the UI. A refresh
 * cancels the running collection and starts a new one. A page-visit track requested before any
 * hero arrives is held until one does, and favourites behaviour comes from the injected favourites
 * view model.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.destination.AudioDestinationInteractionControlClickFactory
import nl.garnolin.mcdpg.amalia.analytics.audio.destination.AudioDestinationInteractionPageVisitFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection.Episode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection.Hero
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection.ShareInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationToggleBookmarkUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetDetailPageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.PodcastFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTracker
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.ext.toLowerKebabCase

/**
 * The PodcastFavouritesViewModel members are delegated to favouritesViewModel, so favourites state
 * lives in that object rather than here.
 */
class PodcastDestinationDetailViewModel(
    private val podcastId: String,
    private val getPage: AmaliaPodcastDestinationGetDetailPageUseCase,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val podcastReporting: AmaliaPodcastDestinationReporting,
    private val mainDispatcher: CoroutineDispatcher,
    private val module: AmaliaDestinationPodcastUiModule,
    private val bookmarkUseCase: AmaliaPodcastDestinationToggleBookmarkUsecase,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val tracker: PodcastDestinationTracker
) : ViewModel(),
    PodcastFavouritesViewModel by favouritesViewModel {
    /**
     * Holds the first Episode section ever seen; it is never cleared, so a refresh keeps the
     * earlier value.
     */
    var firstEpisode: Episode? = null
        private set

    /**
     * Set when onPageVisit runs before a hero is known, and cleared once the hero arrives and the
     * track is sent.
     */
    private var hasPendingPageVisitTrack: Boolean = false

    private var observePagingDataJob: Job? = null

    var displayedPodcastInfo: PodcastInfo? by mutableStateOf(null)
        private set

    /**
     * With replay = 1, a collector that subscribes after an emission, such as a recomposed screen,
     * still receives the latest PagingData.
     */
    private val detailPagingDataFlowMutable =
        MutableSharedFlow<PagingData<AmaliaPodcastDestinationDetailPageSection>>(replay = 1)

    val detailPagingDataFlow: SharedFlow<PagingData<AmaliaPodcastDestinationDetailPageSection>> =
        detailPagingDataFlowMutable.asSharedFlow()

    var shareInfo: ShareInfo? by mutableStateOf(null)
        private set

    var isRefreshing: Boolean by mutableStateOf(false)

    /**
     * Captured from the first Hero section only and never reset, so Hero sections from later
     * refreshes are not stored.
     */
    private var hero: Hero? by mutableStateOf(null)

    init {
        // Bookmarks load concurrently with the paging observation, with no ordering between the
        // two.
        viewModelScope.launch(mainDispatcher) {
            podcastBookmarkProvider.loadBookmarks()
        }
        observePagingData()
    }

    private fun createPagingDataFlow(): Flow<PagingData<AmaliaPodcastDestinationDetailPageSection>> =
        getPage.invoke(
            podcastId,
            isBookmarkingEnabled(),
            viewModelScope
        )
            .catch {
                // An upstream error is reported and ends this flow without emitting, so the map
                // below does not run for it.
                podcastReporting.handleException(it)
            }
            .map {
                // Runs for each PagingData emission, so the refresh indicator clears as soon as
                // the restarted flow emits.
                isRefreshing = false
                // Remember hero, first episode and share info as the sections pass through
                it.map { section ->
                    if (section is Hero && hero == null) {
                        hero = section
                        // A page-visit track deferred by onPageVisit is sent here, now that hero
                        // is set and its title is available.
                        if (hasPendingPageVisitTrack) {
                            hasPendingPageVisitTrack = false
                            onPageVisit()
                        }
                    }
                    if (section is Episode && firstEpisode == null) {
                        firstEpisode = section
                    }
                    if (section is ShareInfo) {
                        shareInfo = section
                    }
                    section
                }
            }

    private fun observePagingData() {
        // Cancelling the previous job keeps more than one collection from emitting into the shared
        // flow at the same time.
        observePagingDataJob?.cancel("observePagingData restarted")
        observePagingDataJob =
            viewModelScope.launch(mainDispatcher) {
                createPagingDataFlow().collect {
                    detailPagingDataFlowMutable.emit(it)
                }
            }
    }

    /**
     * The image comes from the stored hero and is null if no Hero section has passed through yet.
     */
    fun getShareData(shareInfo: ShareInfo): ShareRequest =
        ShareRequest(
            shareInfo.url,
            shareInfo.title,
            hero?.imageUrl
        )

    /**
     * Reads the feature set on every call, so the result follows the current features of the
     * module.
     */
    fun isBookmarkingEnabled(): Boolean = module.featureProvider.invoke().contains(MCDPGDestinationPodcastUiFeature.Bookmark)

    fun toggleEpisodeBookmark(episode: AmaliaPodcastDestinationEpisode) {
        viewModelScope.launch(mainDispatcher) {
            val episodeId = episode.id
            // The add-or-remove choice follows the isBookmarked flag on the episode the caller
            // passes in.
            if (episode.isBookmarked) {
                bookmarkUseCase.removeBookmark(episodeId)
            } else {
                bookmarkUseCase.addBookmark(episodeId)
            }
        }
    }

    /**
     * The flag is set before the restart and is cleared by the first new emission or by
     * onPagedLoadError.
     */
    fun refresh() {
        isRefreshing = true
        observePagingData()
    }

    /**
     * Returns null for an episode without a shareUrl; the title and image come from the episode
     * itself, not from the hero.
     */
    fun getShareData(episode: AmaliaPodcastDestinationEpisode): ShareRequest? =
        episode.shareUrl?.let { shareUrl ->
            ShareRequest(
                shareUrl,
                episode.title,
                episode.imageUrl
            )
        }

    fun showSeriesInfo(hero: Hero) {
        showPodcastInfo(
            id = hero.seriesId,
            title = hero.title,
            description = hero.description,
            imageUrl = hero.imageUrl
        )
    }

    private fun showPodcastInfo(
        id: String,
        title: String,
        description: String,
        imageUrl: String
    ) {
        // The click event is tracked with the series id before the overlay state is set.
        tracker.track(AudioDestinationInteractionControlClickFactory.createShowPodcastInfoEvent(id))
        displayedPodcastInfo = PodcastInfo(id, title, description, imageUrl)
    }

    fun hideDescription() {
        displayedPodcastInfo = null
    }

    fun onCtaClick(
        contentId: String,
        ctaText: String
    ) {
        // The CTA text is converted to lower kebab case before tracking, so the event carries that
        // form rather than the raw text.
        tracker.track(
            AudioDestinationInteractionControlClickFactory.createCallToActionClickEvent(
                ctaText.toLowerKebabCase(),
                contentId
            )
        )
    }

    /**
     * If no hero title is known yet, the track is deferred through hasPendingPageVisitTrack
     * instead of being dropped.
     */
    fun onPageVisit() {
        val title = hero?.title
        if (title == null) {
            hasPendingPageVisitTrack = true
            return
        }
        tracker.track(
            AudioDestinationInteractionPageVisitFactory.createSeriesEvent(
                title,
                podcastId
            )
        )
    }

    /**
     * Called from the UI when a paged load fails, so the refresh indicator does not stay on.
     */
    fun onPagedLoadError() {
        isRefreshing = false
    }
}
