/*
 * Drives a game player screen: it loads one game publication by the configured id, exposes the
 * result as Compose-observable view state and passes the game's callbacks to storage, reporting
 * and tracking use cases. Construction starts three coroutines at once: one removes old player
 * states, one loads the publication and one listens for the screen-stuck prompt. A successful load
 * sets the tracker and the progress-state flag, so tracking, start and completion calls do nothing
 * until then. An error stays in the view state until the UI passes the same instance to
 * onErrorConsumed.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Both dispatchers are injected: blocking repository and use case work runs on ioDispatcher, while
 * loading and player tracking start on mainDispatcher.
 */
internal class GamesDestinationPlayerViewModel internal constructor(
    private val config: GamePlayerConfig,
    private val repository: AmaliaGamesPublicationRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val markRecentlyPlayedGameUsecase: AmaliaMarkRecentlyPlayedGamePublicationUsecase,
    private val updateGamePlayerStateUsecase: AmaliaUpdateGamePlayerStateUsecase,
    private val clearGamePlayerStateUsecase: AmaliaClearGamePlayerStateUsecase,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val gamePublicationResultRepository: AmaliaGamesPublicationResultRepository,
    private val gamePublicationResultConverter: GamePublicationResultConverter,
    private val gamePublicationProgressRepository: AmaliaGamesPublicationProgressRepository,
    private val gamePublicationProgressConverter: GamePublicationProgressConverter,
    private val reportScreenStuckUsecase: ReportScreenStuckUsecase,
    private val trackerFactory: GamesDestinationPlayerTracker.Factory,
    private val reportExceptionUsecase: ReportGamesDestinationPlayerExceptionUsecase,
    private val exceptionFactory: GamesDestinationPlayerExceptionFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * The error is kept apart from pageState, so an error can be shown on top of a Ready game, as
     * happens for a rejected ad reward.
     */
    public data class ViewState(
        val error: Throwable? = null,
        val pageState: PageState = PageState.Loading
    ) {
        /**
         * The premium flag is a constructor argument, so Loading can fix it to false while Ready
         * supplies its own value.
         */
        public sealed class PageState(
            private val premiumToolbar: Boolean
        ) {
            public object Loading : PageState(false)
            public data class Ready(
                val showScreenStuckDialog: Boolean,
                val config: AmaliaGameConfig,
                override val isPremiumToolbar: Boolean
            ) : PageState(isPremiumToolbar)

            /**
             * Ready overrides this with its data class property, and passes that same value to the
             * constructor, so both reads agree.
             */
            public open val isPremiumToolbar: Boolean
                get() = premiumToolbar
        }
    }

    /**
     * Reads the Compose state holder, so a composable that reads this property is recomposed when
     * setViewState replaces the value.
     */
    public val viewState: ViewState
        get() = viewStateHolder.value

    public sealed interface ReportScreenStuckOption {
        /**
         * With stopAsking true, future prompts are turned off; with false, only this prompt is
         * dismissed.
         */
        public data class No(val stopAsking: Boolean) : ReportScreenStuckOption
        public object Yes : ReportScreenStuckOption
    }

    /**
     * Every update copies the current viewState and changes only some fields, so fields that are
     * not touched keep their last values.
     */
    private val viewStateHolder = mutableStateOf(ViewState())

    /**
     * Stays false until a publication loads, which makes onInGameStarted and onInGameCompleted
     * return early.
     */
    private var isStateSupported: Boolean = false
    /**
     * Null until the first successful load, so onClose and onShare return null instead of
     * tracking.
     */
    private var tracker: GamesDestinationPlayerTracker? = null

    /**
     * The three calls each launch a coroutine and return at once; the clearing of old states is
     * not awaited before the game loads.
     */
    init {
        clearOutdatedProgressStates()
        loadGame()
        subscribeReportScreenStuck()
    }

    private fun clearOutdatedProgressStates() {
        viewModelScope.launch(ioDispatcher) {
            clearGamePlayerStateUsecase.clearOlderThan()
        }
    }

    /**
     * The ids come from trackingVariables, unlike reportGamePlayerError, which reads the
     * publication's own gameId, gameVariantId and publicationId.
     */
    private fun createTracker(publicationData: GamePublication): GamesDestinationPlayerTracker =
        publicationData.trackingVariables.run {
            trackerFactory.create(
                gamePublicationId = gamePublicationId,
                gameVariantId = gameVariantId,
                gameId = gameId
            )
        }

    /**
     * The old error is cleared first, so a retry from refresh hides it while the fetch runs;
     * pageState is left as it is, so a Ready game stays shown during a reload.
     */
    private fun loadGame() {
        viewModelScope.launch(mainDispatcher) {
            setViewState(
                viewState = viewState.copy(
                    error = null
                )
            )

            // Only the fetch runs on ioDispatcher; the rest of the coroutine resumes on
            // mainDispatcher to update the state.
            val publicationResult: AmaliaResult<GamePublication> =
                withContext(ioDispatcher) {
                    repository.getPublication(
                        publicationId = config.publicationId
                    )
                }

            when (publicationResult) {
                is AmaliaResult.Success -> {
                    val publicationData: GamePublication = publicationResult.value
                    updateReadyState(
                        publicationData = publicationData
                    )
                }

                is AmaliaResult.Failure -> {
                    log("Fetching game publication with id ${config.publicationId} failed: ${publicationResult.e}")

                    // The report is awaited before the error is published, so the UI sees the
                    // error only after reporting has returned.
                    withContext(ioDispatcher) {
                        reportExceptionUsecase.reportException(publicationResult.e)
                    }

                    setViewState(
                        viewState = viewState.copy(
                            error = publicationResult.e
                        )
                    )
                }
            }
        }
    }

    /**
     * The publication is fetched again to get its ids; if that fetch fails, the game error is
     * dropped without being reported.
     */
    private fun reportGamePlayerError(exception: AmaliaGameException) {
        viewModelScope.launch(ioDispatcher) {
            val publicationResult = repository.getPublication(
                publicationId = config.publicationId
            )
            if (publicationResult is AmaliaResult.Success) {
                reportExceptionUsecase.reportException(
                    exceptionFactory.create(
                        gameId = publicationResult.value.gameId,
                        variantId = publicationResult.value.gameVariantId,
                        publicationId = publicationResult.value.publicationId,
                        cause = exception
                    )
                )
            }
        }
    }

    private fun setViewState(viewState: ViewState) {
        viewStateHolder.value = viewState
    }

    /**
     * Each emission updates only a Ready page; a value that arrives while the page is Loading is
     * lost and not applied later.
     */
    private fun subscribeReportScreenStuck() {
        viewModelScope.launch(ioDispatcher) {
            reportScreenStuckUsecase.askForReportScreenStuck.collect { show ->
                val readyState = viewState.pageState as? ViewState.PageState.Ready ?: return@collect
                setViewState(
                    viewState = viewState.copy(
                        pageState = readyState.copy(
                            showScreenStuckDialog = show
                        )
                    )
                )
            }
        }
    }

    /**
     * The tracker and the flag are set before Ready is published, so callbacks that follow the
     * game's start find them. Every reload replaces the tracker and resets showScreenStuckDialog
     * to false.
     */
    private fun updateReadyState(publicationData: GamePublication) {
        tracker = createTracker(publicationData = publicationData)
        isStateSupported = publicationData.isProgressStateSupported
        setViewState(
            viewState = viewState.copy(
                pageState = ViewState.PageState.Ready(
                    showScreenStuckDialog = false,
                    config = gameConfigFactory.create(
                        remoteData = publicationData,
                        configData = config
                    ),
                    isPremiumToolbar = publicationData.isPremium
                )
            )
        )
    }

    public fun onClose(): Unit? = tracker?.trackOnClose()

    /**
     * Only AdRewardRejected is reported and also shown to the UI as an error. WebView and ad view
     * errors are reported with the publication ids but not shown, and any other exception is
     * ignored.
     */
    public fun onError(exception: AmaliaGameException) {
        if (exception == AmaliaGameException.GameException.AdRewardRejected) {
            viewModelScope.launch(ioDispatcher) {
                reportExceptionUsecase.reportException(exception)
            }
            setViewState(
                viewState = viewState.copy(
                    error = exception
                )
            )
        } else if (exception is AmaliaGameException.GameWebViewError || exception is AmaliaGameException.GameAdViewError) {
            reportGamePlayerError(exception)
        }
    }

    /**
     * Checking against the current error keeps a late consume of an old error from clearing a
     * newer one. For example, if A was replaced by B, onErrorConsumed(A) leaves B in place.
     */
    public fun onErrorConsumed(exception: Throwable) {
        if (viewState.error == exception) {
            setViewState(
                viewState = viewState.copy(
                    error = null
                )
            )
        }
    }

    /**
     * Both calls run one after the other in one coroutine, so the feedback request is marked only
     * after markRecentlyPlayedGameUsecase has returned.
     */
    public fun onGameLoaded() {
        viewModelScope.launch(ioDispatcher) {
            markRecentlyPlayedGameUsecase(
                publicationId = config.publicationId
            )
            feedbackRequestStateUsecase.markAsShouldShow()
        }
    }

    /**
     * This is skipped when the publication has no progress-state support, and also before the
     * first successful load.
     */
    public fun onInGameCompleted() {
        if (!isStateSupported) return
        viewModelScope.launch(ioDispatcher) {
            updateGamePlayerStateUsecase.markAsCompleted(
                publicationId = config.publicationId
            )
        }
    }

    /**
     * Unlike the start and completion marks, progress is stored whatever isStateSupported holds.
     */
    public fun onInGameProgress(data: AmaliaInGameStatusData) {
        viewModelScope.launch(ioDispatcher) {
            gamePublicationProgressRepository.storeProgress(
                progress = gamePublicationProgressConverter.from(
                    gamePublicationId = config.publicationId,
                    data = data
                )
            )
        }
    }

    /**
     * Results, like progress, are stored with no check of isStateSupported and keyed by the
     * configured publication id.
     */
    public fun onInGameResult(data: AmaliaInGameStatusData) {
        viewModelScope.launch(ioDispatcher) {
            gamePublicationResultRepository.storeResult(
                result = gamePublicationResultConverter.from(
                    gamePublicationId = config.publicationId,
                    data = data
                )
            )
        }
    }

    public fun onInGameStarted() {
        if (!isStateSupported) return
        viewModelScope.launch(ioDispatcher) {
            updateGamePlayerStateUsecase.markAsStarted(
                publicationId = config.publicationId
            )
        }
    }

    public fun onReportScreenStuck(option: ReportScreenStuckOption) {
        viewModelScope.launch(ioDispatcher) {
            // Every option maps to exactly one use case call: Yes reports the screen, and No
            // either stops future prompts or ignores this one, depending on stopAsking.
            when (option) {
                ReportScreenStuckOption.Yes -> {
                    reportScreenStuckUsecase.reportScreenStuck()
                }

                is ReportScreenStuckOption.No -> {
                    when {
                        option.stopAsking -> {
                            reportScreenStuckUsecase.markStopAskingForReport()
                        }

                        !option.stopAsking -> {
                            reportScreenStuckUsecase.ignoreReport()
                        }
                    }
                }
            }
        }
    }

    public fun onShare(): Unit? = tracker?.trackOnShare()

    /**
     * tracker is read when the coroutine runs on mainDispatcher; if no publication has loaded by
     * then, the event is dropped.
     */
    public fun onTrackGamePlayer(event: AmaliaGamePlayerTrackingEvent) {
        viewModelScope.launch(mainDispatcher) {
            tracker?.trackOnPlayerEvent(
                event = event
            )
        }
    }

    /**
     * Only error is reset, and pageState is kept, so the screen does not go back to Loading on a
     * retry.
     */
    public fun refresh() {
        loadGame()
    }
}
