/*
 * Runs an episode page: it collects the page use case's flow, turns each result into page state
 * and an error value, sends a page-visit tracking event once a title is known, and adds or removes
 * bookmarks for the episode. Loading starts in init, and a refresh or a retry runs it again
 * through loadPage. Compose reads error and isRefreshing, while state is exposed as a StateFlow.
 * The visit tracking and onSuccess share episodeTitle and a pending flag, so a visit reported
 * before the first load is sent afterwards.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.destination.AudioDestinationInteractionPageVisitFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationToggleBookmarkUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetEpisodePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastEpisodePage
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTracker
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PodcastDestinationEpisodePageViewModel(
    private val episodeId: String,
    private val bookmarkUseCase: AmaliaPodcastDestinationToggleBookmarkUsecase,
    private val getPage: AmaliaPodcastDestinationGetEpisodePageUseCase,
    private val module: AmaliaDestinationPodcastUiModule,
    private val reporting: AmaliaPodcastDestinationReporting,
    private val tracker: PodcastDestinationTracker,
) : ViewModel() {
    /**
     * Holds the latest failure for the UI to show; it is set by onFailure or by a page without a
     * hero, and cleared by a retry, by onErrorConsumed or by a good page.
     */
    var error: Throwable? by mutableStateOf(null)
        private set
    var isRefreshing: Boolean by mutableStateOf(false)
        private set

    val toolbarIconRes = module.toolbarImage

    private var episodeTitle: String? = null

    // Set when a page visit arrives before the episode title is known
    private var hasPendingPageVisitTrack: Boolean = false

    /**
     * Starts as Loading; only onSuccess writes it, so a failure keeps the last state shown.
     */
    private val mutableState = MutableStateFlow<PodcastEpisodePageState>(PodcastEpisodePageState.Loading)
    val state: StateFlow<PodcastEpisodePageState> = mutableState

    /**
     * This is read on every access from the feature provider, so a change in features shows up on
     * the next load.
     */
    val isBookmarkingEnabled: Boolean
        get() = module.featureProvider.invoke().contains(MCDPGDestinationPodcastUiFeature.Bookmark)

    init {
        loadPage()
    }

    fun refresh() {
        isRefreshing = true
        loadPage()
    }

    fun onRetry() {
        error = null
        loadPage()
    }

    fun onErrorConsumed(throwable: Throwable) {
        if (error == throwable) error = null
    }

    /**
     * The parameter is the current state, so true removes the bookmark and false adds it.
     */
    fun onToggleBookmark(isBookmarked: Boolean) {
        viewModelScope.launch {
            if (isBookmarked) {
                bookmarkUseCase.removeBookmark(episodeId)
            } else {
                bookmarkUseCase.addBookmark(episodeId)
            }
        }
    }

    /**
     * The visit event needs the title, so without one the visit is kept as pending and onSuccess
     * replays it.
     */
    fun onPageVisit() {
        val title = episodeTitle

        if (title == null) {
            hasPendingPageVisitTrack = true
            return
        }

        val event = AudioDestinationInteractionPageVisitFactory.createEpisodeEvent(
            episodeId,
            title,
        )

        tracker.track(event)
    }

    private fun loadPage() {
        viewModelScope.launch {
            // Each emission from the flow clears the refresh spinner, whether it is a success or a
            // failure.
            getPage(episodeId, isBookmarkingEnabled)
                .collect { result ->
                    isRefreshing = false
                    when (result) {
                        is AmaliaResult.Failure -> onFailure(result.e)
                        is AmaliaResult.Success -> onSuccess(result.value)
                    }
                }
        }
    }

    private fun onFailure(throwable: Throwable) {
        reporting.handleException(throwable)
        error = throwable
    }

    /**
     * A page without a hero shows Error even though the load worked, and the error holds the
     * episode id.
     */
    private fun onSuccess(result: AmaliaPodcastEpisodePage) {
        val hero = result.data.featured
            .filterIsInstance<AmaliaPodcastHeroData>()
            .firstOrNull()

        val state = if (hero == null) {
            error = Exception("Required hero is missing for episode: $episodeId")
            PodcastEpisodePageState.Error
        } else {
            error = null
            PodcastEpisodePageState.Content(
                hero = hero,
                shareRequest = getShareRequest(page = result),
                isBookmarked = result.isBookmarked,
            )
        }

        mutableState.value = state

        val title = result
            .data
            .metaData
            ?.title

        episodeTitle = title

        // The flag is cleared before the replay; if the title is still null, onPageVisit sets it
        // again so a later emission can retry.
        if (hasPendingPageVisitTrack) {
            hasPendingPageVisitTrack = false
            onPageVisit()
        }
    }

    /**
     * This gives null when the page has no share info; otherwise the image is the first hero's
     * imageUrl, or null if there is no hero.
     */
    private fun getShareRequest(page: AmaliaPodcastEpisodePage): ShareRequest? =
        page.data.shareInfo?.let { request ->
            val title = request.title
            val url = request.url
            val image = page.data.featured
                .filterIsInstance<AmaliaPodcastHeroData>()
                .firstOrNull()

            ShareRequest(url, title, image?.imageUrl)
        }
}
