/*
 * Loads news recommendations for one production as soon as it is built and publishes them as a
 * StateFlow that moves from LoadingState to ContentState, while load failures go to a separate
 * Compose `error` property and leave the state at loading. User and player actions all enter
 * through onAction: a click or an auto-play-next step rebuilds the ContentState around the chosen
 * production, a share emits a one-shot event on eventFlow, and a retry reloads from scratch. Auto
 * play next runs only when the feature provider lists it and no pause is in effect.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaNewsRecommendations
import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaVideoRepository
import nl.garnolin.mcdpg.amalia.video.recommendations.AmaliaVideoRecommendationsModule
import nl.garnolin.mcdpg.amalia.video.recommendations.MCDPGVideoRecommendationsFeature
import nl.garnolin.mcdpg.amalia.video.recommendations.tracking.VideoRecommendationsInteractionTracker
import nl.garnolin.mcdpg.amalia.video.recommendations.view.model.VideoRecommendationsPlayerData
import nl.garnolin.mcdpg.amalia.video.recommendations.view.model.VideoRecommendationsVideoDetails

internal class VideoRecommendationsViewModel(
    private val adProperties: MCDPGAdTrackingProperties,
    private val autoplayEnabled: Boolean,
    private val interactionTracker: VideoRecommendationsInteractionTracker,
    private val module: AmaliaVideoRecommendationsModule,
    private val repository: AmaliaVideoRepository,
    private val productionId: String,
    private val userId: String?,
) : ViewModel() {

    /**
     * Kept apart from `state`, so the UI can show an error over the loading state; it is cleared
     * by a new load or by onErrorConsumed with the same instance.
     */
    var error by mutableStateOf<Throwable?>(null)
        private set

    private val mutableState = MutableStateFlow<VideoRecommendationsState>(
        value = VideoRecommendationsState.LoadingState,
    )
    val state: StateFlow<VideoRecommendationsState>
        get() = mutableState

    /**
     * With no replay and one extra slot dropping the oldest, tryEmit always succeeds; a collector
     * that falls behind sees only the newest event, and events sent while nothing collects are
     * lost.
     */
    private val mutableEventFlow = MutableSharedFlow<VideoRecommendationsEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlow: Flow<VideoRecommendationsEvent> get() = mutableEventFlow

    /**
     * Set by pauseAutoPlayNext and resumeAutoPlayNext and read only in onVideoCompleted; starts
     * active.
     */
    private var autoPlayNextActive = true

    init {
        // Starts the first load right away, so `state` is LoadingState and a request is in flight
        // before any UI collects.
        loadRecommendations(productionId, userId)
    }

    private fun getAutoPlayNextEnabled(): Boolean {
        // Read on each completion, so a change in the feature set takes effect on the next video
        // end.
        return module.featureProvider().contains(MCDPGVideoRecommendationsFeature.AutoPlayNext)
    }

    private fun getContentState(): VideoRecommendationsState.ContentState? {
        return state.value as? VideoRecommendationsState.ContentState
    }

    private fun indexOf(
        recommendations: AmaliaNewsRecommendations,
        productionId: String,
    ): Int? {
        // Returns the first match; for ids [a, b, c] and "b" this gives 1, and an unknown id gives
        // null.
        recommendations.productions.forEachIndexed { index, item ->
            if (item.production.id == productionId) {
                return index
            }
        }

        return null
    }

    private fun loadRecommendations(productionId: String, userId: String?) {
        error = null
        // A retry also drops any content already shown, returning the screen to loading.
        mutableState.update { VideoRecommendationsState.LoadingState }
        viewModelScope.launch {
            // A null user id is sent as an empty string.
            when (val result = repository.getNewsRecommendations(productionId, userId.orEmpty())) {
                is AmaliaResult.Failure -> error = result.e
                is AmaliaResult.Success -> onRecommendationsSuccess(productionId, result.value)
            }
        }
    }

    private fun markPlaying(
        recommendations: AmaliaNewsRecommendations,
        productionId: String,
    ): AmaliaNewsRecommendations {
        // Exactly the items whose id matches get isPlaying = true; if no id matches, every item
        // ends up false.
        val markedProductions = recommendations.productions.map {
            it.copy(isPlaying = it.production.id == productionId)
        }

        return recommendations.copy(productions = markedProductions)
    }

    private fun onRecommendationClick(action: VideoRecommendationsAction.RecommendationClick) {
        // The clicked item gets a null currentVideoIndex even though the action carries its index;
        // onVideoCompleted finds the position again from the production id.
        updateVideoIntent(null, action.recommendation.production, AmaliaVideoStartingMethod.ClickToPlay)
        // Position is 1-based for tracking: index 0 is reported as position 1.
        interactionTracker.onTeaserClicked(
            productionId = action.recommendation.production.id,
            recommendationId = action.recommendationId,
            position = action.index + 1,
        )
    }

    private fun onRecommendationsSuccess(productionId: String, recommendations: AmaliaNewsRecommendations) {
        // An empty list counts as a failure and the state stays LoadingState, which also keeps
        // productions.first() in onVideoCompleted from meeting an empty list.
        if (recommendations.productions.isEmpty()) {
            error = IllegalArgumentException("No recommendations found")
            return
        }

        // If the requested production is absent, the first item plays; markPlaying still uses the
        // requested id, so then no item is marked as playing.
        val index = indexOf(recommendations, productionId) ?: 0
        val production = recommendations.productions[index]
        mutableState.update {
            VideoRecommendationsState.ContentState(
                currentVideoIndex = index,
                playerData = VideoRecommendationsPlayerData(
                    autoplayEnabled = autoplayEnabled,
                    production = production.production,
                    adProperties = adProperties,
                    startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
                ),
                videoDetails = VideoRecommendationsVideoDetails(
                    title = production.production.title,
                    description = production.production.description,
                    publicationTimestamp = production.production.publicationTimestampMs,
                ),
                recommendations = markPlaying(recommendations, productionId),
            )
        }
    }

    private fun onRetryClick() {
        // Reloads with the constructor's production and user, not with whatever is playing now.
        loadRecommendations(productionId, userId)
    }

    private fun onShareClick(action: VideoRecommendationsAction.ShareClick) {
        mutableEventFlow.tryEmit(VideoRecommendationsEvent.ShareRecommendation(action.shareInfo))
        // Tracks the recommendation's own production id, not the screen's productionId.
        interactionTracker.onShareClicked(productionId = action.recommendation.production.id)
    }

    private fun onVideoCompleted() {
        if (!getAutoPlayNextEnabled()) return
        if (!autoPlayNextActive) return

        val contentState = getContentState() ?: return
        val production = contentState.playerData.production

        val currentIndex = indexOf(contentState.recommendations, production.id)
        val productions = contentState.recommendations.productions

        // With three items: current 1 goes to 2, current 2 (the last) stops, and a current id not
        // found in the list restarts at 0.
        val (nextIndex, nextRecommendation) = when (currentIndex) {
            null -> 0 to productions.first()
            productions.lastIndex -> null to null
            else -> (currentIndex + 1) to productions[currentIndex + 1]
        }

        if (nextRecommendation != null) {
            updateVideoIntent(nextIndex, nextRecommendation.production, AmaliaVideoStartingMethod.AutoPlayNext)
        }
    }

    private fun updateVideoIntent(
        productionIndex: Int?,
        production: AmaliaVideoProduction,
        startingMethod: AmaliaVideoStartingMethod,
    ) {
        // Clicks and completions that arrive before content has loaded are ignored.
        val contentState = getContentState() ?: return

        mutableState.update {
            // Copies the snapshot read above instead of the lambda's value; the list itself is
            // kept and only its playing marks are redone.
            contentState.copy(
                currentVideoIndex = productionIndex,
                playerData = VideoRecommendationsPlayerData(
                    autoplayEnabled = autoplayEnabled,
                    production = production,
                    adProperties = adProperties,
                    startingMethod = startingMethod,
                ),
                videoDetails = VideoRecommendationsVideoDetails(
                    title = production.title,
                    description = production.description,
                    publicationTimestamp = production.publicationTimestampMs,
                ),
                recommendations = markPlaying(contentState.recommendations, production.id),
            )
        }
    }

    /**
     * Triggers actions for user interactions with the video recommendations.
     */
    fun onAction(action: VideoRecommendationsAction) {
        when (action) {
            is VideoRecommendationsAction.RecommendationClick -> onRecommendationClick(action)

            is VideoRecommendationsAction.Retry -> onRetryClick()

            is VideoRecommendationsAction.ShareClick -> onShareClick(action)

            is VideoRecommendationsAction.VideoCompleted -> onVideoCompleted()
        }
    }

    /**
     * Tells the VM that the subject error was consumed, and clears it from the UI.
     */
    fun onErrorConsumed(exception: Throwable) {
        // Matches by equality, so consuming an old error does not clear a newer one.
        if (error == exception) {
            error = null
        }
    }

    /**
     * Pause auto play next functionality.
     */
    fun pauseAutoPlayNext() {
        // Only stops automatic advancing; clicking a recommendation still switches videos.
        autoPlayNextActive = false
    }

    /**
     * Resume auto play next functionality.
     */
    fun resumeAutoPlayNext() {
        autoPlayNextActive = true
    }
}
