/*
 * Runs a production page screen by turning a production id and a refresh signal into page loads,
 * and each load result into screen state or an error. The id flow is combined with a refresh flow,
 * loaded through the use case, and each result is handled in turn. A successful load marks which
 * tiles are playing and builds share data. It also records the next autoplay video and may
 * schedule a timed reload for a live event. Selecting or finishing a video changes the id and so
 * starts a new load, while refresh and retry reload the current id.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCarouselData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveEventData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPlayerData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkResponsiveData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkSquareData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkTileComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkProductionPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.DefaultKijkPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.findIdFromSegment
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.getRouteSegments
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class KijkProductionPageViewModel(
    private val pageConfig: AmaliaKijkPageConfig,
    private val adProperties: MCDPGAdTrackingProperties,
    private val productionPageUseCase: AmaliaKijkProductionPageUseCase,
    private val pushSubscriptionViewModel: DefaultKijkPushSubscriptionViewModel,
    private val refreshScheduler: KijkProductionPageRefreshScheduler,
    initialProductionId: String,
) : ViewModel(), KijkPushSubscriptionViewModel {
    /**
     * Starts as loading and becomes ContentState only in onSuccess, so updateContent changes
     * nothing until the first successful load.
     */
    private val mutableState = MutableStateFlow<KijkProductionPageState>(KijkProductionPageState.LoadingState)
    val state: StateFlow<KijkProductionPageState>
        get() = mutableState
    /**
     * Errors are kept apart from the StateFlow, so a failed reload leaves the last content on
     * screen; onRetry or onErrorConsumed clears the error.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    private val mutableProductionId = MutableStateFlow(initialProductionId)
    /**
     * No replay, one buffer slot and DROP_OLDEST make tryEmit never fail or suspend; several quick
     * requests collapse into one pending reload.
     */
    private val mutableRefreshFlow =
        MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var autoPlayNextActive: Boolean = true
    private var autoPlayNextVideoId: String? = null
    private var refreshJob: Job? = null
    /**
     * Passed negated to the use case: false for the first load, true once a load has succeeded or
     * the user has moved to another video.
     */
    private var isInitialLoad = true
    private var startingMethod = AmaliaVideoStartingMethod.ClickToPlay

    init {
        viewModelScope.launch {
            // combine emits only after both sources have a value, so the onStart emission makes
            // the first load run at once; after that, each new id or refresh signal produces one
            // load for the latest id.
            mutableProductionId
                .combine(mutableRefreshFlow.onStart { emit(Unit) }) { productionId, _ -> productionId }
                .map { loadProductionPage(it) }
                .collect { onResult(it) }
        }
    }

    /**
     * Takes the id from the last route segment of the autoplay link, for example a link whose last
     * segment holds the next video's id; any missing step gives null.
     */
    private fun getAutoPlayNextVideoId(data: AmaliaKijkPlayerData): String? {
        val autoPlayNextLink = data.autoPlayNextLink ?: return null
        val routeSegments = autoPlayNextLink.to.getRouteSegments() ?: return null
        val lastSegment = routeSegments.lastOrNull() ?: return null
        return lastSegment.findIdFromSegment()
    }

    private fun getCurrentProductionId(): String = mutableProductionId.value

    private suspend fun loadProductionPage(productionId: String): AmaliaResult<AmaliaKijkPageData> =
        productionPageUseCase(
            productionId,
            !isInitialLoad,
            pageConfig,
        )

    /**
     * Marks tiles as actively playing when their id matches the current production id.
     */
    private fun List<AmaliaKijkTileComponent>.markIsPlaying(): List<AmaliaKijkTileComponent> =
        map { component ->
            when (component) {
                is AmaliaKijkBarData -> component.copy(isPlaying = component.id == getCurrentProductionId())
                is AmaliaKijkSquareData -> component.copy(isPlaying = component.id == getCurrentProductionId())
                is AmaliaKijkResponsiveData -> component.copy(isPlaying = component.id == getCurrentProductionId())
                else -> component
            }
        }

    /**
     * The refreshing flag is cleared before either branch, so a failed reload also stops the
     * refresh indicator while keeping the old content.
     */
    private fun onResult(result: AmaliaResult<AmaliaKijkPageData>) {
        mutableState.updateContent { state -> state.copy(isRefreshing = false) }
        when (result) {
            is AmaliaResult.Failure -> setError(result.e)
            is AmaliaResult.Success -> onSuccess(result.value)
        }
    }

    private fun onSuccess(pageData: AmaliaKijkPageData) {
        isInitialLoad = false
        // Only the first player component in the featured list is used for sharing, live refresh
        // and autoplay.
        val featuredPlayerData = pageData.featured.filterIsInstance<AmaliaKijkPlayerData>().firstOrNull()

        // Null when there is no featured player or it has no share URL.
        val shareState = featuredPlayerData?.shareUrl?.let { shareUrl ->
            KijkProductionPageState.ContentState.ShareState(
                productionId = featuredPlayerData.productionId,
                shareUrl = shareUrl,
            )
        }

        // Without a featured player, autoPlayNextVideoId keeps its value from the previous load
        // and no new timer is scheduled.
        featuredPlayerData?.let {
            it.liveEvent?.let { liveEvent -> startRefreshTimer(liveEvent) }
            autoPlayNextVideoId = getAutoPlayNextVideoId(it)
        }

        // Only items inside carousels and grid lists are marked; other content components are
        // copied unchanged.
        val newPageData = pageData.copy(
            content = pageData.content.map { component ->
                when (component) {
                    is AmaliaKijkCarouselData -> component.copy(
                        items = component.items.markIsPlaying(),
                    )
                    is AmaliaKijkGridListData -> component.copy(
                        items = component.items.markIsPlaying(),
                    )
                    else -> component
                }
            }.toImmutableList(),
        )
        // Replaces any earlier state with a new ContentState; startingMethod comes from the most
        // recent updateProductionId call, or ClickToPlay before any.
        mutableState.update {
            KijkProductionPageState.ContentState(
                pageData = newPageData,
                adProperties = adProperties,
                startingMethod = startingMethod,
                shareState = shareState,
            )
        }
    }

    /**
     * The JVM name is changed so this method does not clash with the private setter generated for
     * error, which has the same signature.
     */
    @JvmName("updateError")
    private fun setError(e: Throwable?) {
        this.error = e
    }

    private fun startRefreshTimer(liveEvent: AmaliaKijkLiveEventData) {
        // The previous timer is cancelled first, so at most one scheduled refresh stays tracked at
        // a time.
        refreshJob?.cancel()
        refreshJob = refreshScheduler.maybeScheduleRefresh(
            liveEvent,
            viewModelScope,
        ) {
            // Firing the timer reloads whatever production id is current at that moment, not the
            // one that started it.
            mutableRefreshFlow.tryEmit(Unit)
        }
    }

    private fun MutableStateFlow<KijkProductionPageState>.updateContent(
        transform: (KijkProductionPageState.ContentState) -> KijkProductionPageState.ContentState,
    ) {
        // Reads the view model's state, which is this same flow, and does nothing while loading.
        val currentState = state.value
        if (currentState is KijkProductionPageState.ContentState) {
            update { transform(currentState) }
        }
    }

    private fun updateProductionId(
        productionId: String,
        startingMethod: AmaliaVideoStartingMethod,
    ) {
        // Set before the id changes, so the load it triggers sees this starting method in
        // onSuccess. The state flow ignores an equal value, so choosing the current id again
        // starts no load.
        this.startingMethod = startingMethod
        mutableProductionId.update { productionId }
    }

    override fun onCleared() {
        super.onCleared()
        refreshJob?.cancel()
    }

    fun onErrorConsumed(exception: Throwable) {
        // Clears only when the same exception is passed back, so a newer error that arrived
        // meanwhile stays shown.
        if (this.error == exception) {
            setError(null)
        }
    }

    fun onRefresh() {
        // The refreshing flag is set only when content is shown; the emission reloads the current
        // id.
        mutableState.updateContent { it.copy(isRefreshing = true) }
        mutableRefreshFlow.tryEmit(Unit)
    }

    fun onRetry() {
        setError(null)
        mutableRefreshFlow.tryEmit(Unit)
    }

    fun onVideoComplete() {
        // Does nothing while autoplay is paused or when the last load gave no next video id.
        if (autoPlayNextActive) {
            autoPlayNextVideoId?.let { videoId ->
                isInitialLoad = false
                updateProductionId(
                    productionId = videoId,
                    startingMethod = AmaliaVideoStartingMethod.AutoPlayNext,
                )
            }
        }
    }

    fun onVideoSelected(productionId: String) {
        isInitialLoad = false
        updateProductionId(
            productionId = productionId,
            startingMethod = AmaliaVideoStartingMethod.ClickToPlay,
        )
    }

    fun pauseAutoPlayNext() {
        // Only stops onVideoComplete from navigating; later loads still record the next video id.
        autoPlayNextActive = false
    }

    fun resumeAutoPlayNext() {
        autoPlayNextActive = true
    }

    /**
     * Subscription state and clicks are forwarded unchanged to the injected push subscription view
     * model.
     */
    override fun isSubscribed(urn: String): Flow<Boolean> =
        pushSubscriptionViewModel.isSubscribed(urn)

    override fun onSubscribeClick(urn: String, isSubscribed: Boolean) {
        pushSubscriptionViewModel.onSubscribeClick(urn, isSubscribed)
    }
}
