/*
 * Fetches an ad tag URL for a game ad, creates a player for it, and turns the player's callbacks
 * into one-shot events and Compose-observable play and mute state. A timer started at construction
 * reports a timeout unless the player's start callback cancels it first. The toggles act only
 * after bindView has created a player. viewModelScope ends the coroutines, and onCleared destroys
 * the player.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayer
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayerFactory
import nl.garnolin.mcdpg.amalia.game.player.core.GameAdPlayerListener
import nl.garnolin.mcdpg.amalia.game.player.data.exception.GameAdTimeoutException
import nl.garnolin.mcdpg.amalia.game.player.data.mapper.GameAdMapper
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.data.usecase.GetGameAdUseCase
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.player.core.tracking.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.getOrThrow

@Suppress("LongParameterList")
internal class GameAdViewModel(
    private val getGameAdUseCase: GetGameAdUseCase,
    private val playerFactory: GameAdPlayerFactory,
    private val crashlytics: AmaliaCrashlytics,
    gameAdMapper: GameAdMapper,
    config: AmaliaGameConfig,
) : ViewModel() {

    private val stateHolder = mutableStateOf(
        GameAdState()
    )

    /**
     * One extra slot with DROP_OLDEST means tryEmit never suspends or fails: a burst keeps only
     * the newest undelivered event, and events emitted with no collector are lost.
     */
    private val mutableEvents: MutableSharedFlow<GameAdEvent> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: Flow<GameAdEvent> get() = mutableEvents
    val state: GameAdState get() = stateHolder.value

    /**
     * Set only in onStarted, so a completion before any start is reported as an error.
     */
    private var isAdStarted = false
    private var timeoutJob: Job? = null

    /**
     * Built once, so every fetch and the timeout report use the same request.
     */
    private val request = gameAdMapper.toRequest(AmaliaPlayerSessionIdProvider.new(), config)

    init {
        // Counts from construction, not from bindView, so a late bind uses up part of the same
        // 5000 ms window.
        startTimeoutJob()
    }

    private var player: GameAdPlayer? = null

    override fun onCleared() {
        player?.destroy()
        player = null
    }

    fun bindView(view: GameAdView) {
        mutableEvents.tryEmit(GameAdEvent.Loading)
        viewModelScope.launch {
            try {
                // Bounds only the URL fetch, and this 5000 ms runs alongside the timer started in
                // init.
                withTimeout(TIMEOUT_IN_MILLIS) {
                    getGameAdUseCase.getAdTagUrl(request)
                }.getOrThrow().let {
                    handleSuccess(view, Uri.parse(it))
                }
            } catch (exception: TimeoutCancellationException) {
                mutableEvents.emit(GameAdEvent.Error.Exception(GameAdViewTimeoutException(TIMEOUT_IN_MILLIS)))
            } catch (exception: Exception) {
                mutableEvents.emit(GameAdEvent.Error.Exception(exception))
            }
        }
    }

    private fun handleSuccess(view: GameAdView, adTagUri: Uri) {
        // A second bindView destroys the previous player before replacing it.
        player?.destroy()
        // The start callback cancels the construction timer, copies the play and mute flags into
        // state, then marks the ad started; onError always emits Generic.
        player = playerFactory.create(
            adTagUri,
            GameAdPlayerListener(
                onStarted = {
                    mutableEvents.tryEmit(GameAdEvent.AdStarted)
                    timeoutJob?.cancel()
                    player?.run { updateState(this) }
                    isAdStarted = true
                },
                onCompleted = {
                    if (isAdStarted) {
                        mutableEvents.tryEmit(GameAdEvent.Completed)
                    } else {
                        mutableEvents.tryEmit(GameAdEvent.Error.Generic)
                    }
                },
                onError = {
                    mutableEvents.tryEmit(GameAdEvent.Error.Generic)
                }
            ),
            view
        )
        mutableEvents.tryEmit(GameAdEvent.AdLoaded)
    }

    // Reports a timeout unless the ad starts (which cancels this job) in time
    private fun startTimeoutJob() {
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch {
            delay(TIMEOUT_IN_MILLIS)
            mutableEvents.emit(GameAdEvent.Error.Exception(GameAdViewTimeoutException(TIMEOUT_IN_MILLIS)))
            // Crashlytics receives the request along with the timeout, which the emitted event
            // does not carry.
            crashlytics.recordException(GameAdTimeoutException(TIMEOUT_IN_MILLIS, request))
        }
    }

    private fun updateState(gameAdPlayer: GameAdPlayer) {
        // Reads both flags back from the player, so state follows what the player reports rather
        // than assuming the toggle worked.
        setState(state.copy(isPlaying = gameAdPlayer.isPlaying(), isMuted = gameAdPlayer.isMuted()))
    }

    private fun setState(state: GameAdState) {
        stateHolder.value = state
    }

    /**
     * Returns null and does nothing while no player exists.
     */
    fun togglePlay() = player?.let {
        it.togglePlay()
        updateState(it)
    }

    fun toggleVolume() = player?.let {
        it.toggleVolume()
        updateState(it)
    }

    companion object {
        private const val TIMEOUT_IN_MILLIS = 5000L
    }
}
