package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerState.Active
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.GameContainerState.Inactive
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository

/**
 * A `ViewModel` responsible for managing the game container state and coordinating analytics
 * tracking throughout the AMALIA™ game lifecycle.
 *
 * !!! info
 *     For more details on the tracking callbacks, see the [composable's documentation][GameContainer].
 *
 * @param config The configuration object containing parameters for the game
 * and ad behavior (e.g. preroll ads).
 * @param trackerFactory Factory used to create a  [GamePlayerTracker] instance
 * that records analytics events.
 * @param debugRepository Repository that receives the game configuration for debugging.
 */
public class GameContainerViewModel internal constructor(
    private val config: AmaliaGameConfig,
    trackerFactory: GamePlayerTracker.Factory,
    debugRepository: AmaliaGameWebViewDebugRepository,
) : ViewModel() {

    /**
     * The tracker gets the viewModelScope context, so work it launches in that context is
     * cancelled when the ViewModel is cleared.
     */
    private val tracker: GamePlayerTracker = trackerFactory.create(coroutineContext = viewModelScope.coroutineContext)

    /**
     * The current state of the game container.
     */
    internal var state: GameContainerState by mutableStateOf(
        when {
            // With prerolls enabled the container starts inactive and only becomes Playing once
            // the preroll completes or fails; otherwise gameplay is shown at once.
            config.isPrerollAdsEnabled -> Inactive.Preroll()
            else -> Active.Playing
        },
    )
        /**
         * State changes only through the callbacks below, keeping every transition in one place.
         */
        private set

    init {
        debugRepository.initConfig(config)
        // Runs once per ViewModel, before any preroll, so initiation is tracked even if the game
        // never loads.
        tracker.trackGamePlayInitiated()
    }

    /**
     * Called when the preroll ad finishes or fails.
     */
    private fun onPrerollFinished() {
        state = Active.Playing
    }

    /**
     * Called when the midroll ad finishes or fails.
     */
    private fun onMidrollFinished() {
        // Both completion and error of a midroll return here, so an ad failure never leaves the
        // game stuck in Midroll.
        state = Active.Playing
    }

    override fun onCleared() {
        // Stops the heartbeat before the scope is cancelled; it was started in onGameLoaded and
        // would otherwise keep running.
        tracker.stopTrackGameHeartbeat()
        super.onCleared()
    }

    /**
     * Called when the game WebView has successfully loaded.
     *
     * Starts game tracking and heartbeat analytics.
     */
    public fun onGameLoaded() {
        tracker.trackGameStarted()
        // The heartbeat starts only after the game has loaded, not during a preroll.
        tracker.startTrackGameHeartbeat()
    }

    /**
     * Called when the share event is requested from within the game.
     */
    public fun onGameShare() {
        tracker.trackGameShare()
    }

    /**
     * Called when the game has completed successfully.
     *
     * If legacy completion data exists, transitions to the [Active.LegacyCompleted]
     * state. !!! info
     *     Tracks the end of the game when the player has completed.
     */
    public fun onInGameCompleted() {
        // Without legacy completion data the state stays as it is and only the end of the game is
        // tracked.
        config.completedSuccess?.let {
            state = Active.LegacyCompleted(it)
        }
        tracker.trackGameEnded()
    }

    /**
     * Called when a midroll has been requested.
     *
     * Transitions to the [Active.Midroll] state.
     */
    public fun onMidrollRequested() {
        // Each request creates a new random key, so two midrolls in a row give unequal states and
        // a fresh ad.
        state = Active.Midroll()
    }

    /**
     * Called when a midroll ad has started playing.
     *
     * @see onMidrollCompleted
     * @see onMidrollError
     */
    public fun onMidrollStarted() {
        tracker.trackGameAdStarted()
    }

    /**
     * Called when the midroll ad has completed.
     * Triggers tracking and state changes.
     *
     * @see onMidrollStarted
     */
    public fun onMidrollCompleted() {
        tracker.trackGameAdEnded()
        onMidrollFinished()
    }

    /**
     * Called when the midroll ad fails.
     *
     * Note: an error does not track the end of the ad
     * and returns immediately back to the state [Active.Playing].
     * @see onMidrollStarted
     */
    public fun onMidrollError() {
        // No ad-ended event is tracked on error, so an ad-started event may have no matching end.
        onMidrollFinished()
    }

    /**
     * Called when a preroll ad starts playing.
     *
     * @see onPrerollCompleted
     * @see onPrerollError
     */
    public fun onPrerollStarted() {
        tracker.trackGameAdStarted()
    }

    /**
     * Called when a preroll ad completes.
     *
     * Completes tracking and switches the state to [Active.Playing].
     *
     * @see onPrerollStarted
     */
    public fun onPrerollCompleted() {
        tracker.trackGameAdEnded()
        onPrerollFinished()
    }

    /**
     * Called when the preroll ad fails.
     *
     * Note: an error does not track the end of the ad
     * and returns immediately back to the state [Active.Playing].
     *
     * @see onPrerollStarted
     */
    public fun onPrerollError() {
        onPrerollFinished()
    }
}
