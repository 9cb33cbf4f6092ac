/*
 * Turns game lifecycle calls into AmaliaGamePlayerTrackingEvent values passed to a single
 * callback, and drives a repeating heartbeat event through a delayed loopable task. The Factory
 * fixes the callback and the task factory, and create binds each new tracker to the coroutine
 * context given for the heartbeat task. Callers pair startTrackGameHeartbeat with
 * stopTrackGameHeartbeat, while each other track method emits exactly one event per call.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

/**
 * Tracks game player events, including a heartbeat.
 * The heartbeat is used to indicate whether a game is still in progress or not.
 *
 * @property onTrackEvent Lambda function which is invoked when an event needs to be tracked.
 */
internal class GamePlayerTracker(
    delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
    coroutineContext: CoroutineContext,
    private val onTrackEvent: (event: AmaliaGamePlayerTrackingEvent) -> Unit
) {
    /**
     * Built once per tracker with a 10-second interval and Int.MAX_VALUE iterations, which is
     * about 21.5 billion seconds or roughly 680 years, so the iteration cap is not reached in any
     * real session.
     */
    private val heartbeatRunner =
        delayedLoopableTaskFactory.create(
            coroutineContext = coroutineContext,
            interval = heartbeatInterval,
            iterations = Int.MAX_VALUE,
            task = ::onHeartbeat
        )

    private fun onHeartbeat() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameHeartbeat)
    }

    fun trackGamePlayInitiated() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GamePlayInitiated)
    }

    fun trackGameStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameStarted)
    }

    fun startTrackGameHeartbeat() {
        heartbeatRunner.start()
    }

    fun stopTrackGameHeartbeat() {
        heartbeatRunner.stop()
    }

    fun trackGameEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameEnded)
    }

    fun trackGameShare() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameShare)
    }

    fun trackGameAdStarted() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdStarted)
    }

    fun trackGameAdEnded() {
        onTrackEvent(AmaliaGamePlayerTrackingEvent.GameAdEnded)
    }

    /**
     * Holds the shared callback and task factory, so every tracker it creates reports to the same
     * callback and only the coroutine context differs per tracker.
     */
    class Factory(
        private val onTrackEvent: (event: AmaliaGamePlayerTrackingEvent) -> Unit,
        private val delayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory
    ) {
        fun create(coroutineContext: CoroutineContext) =
            GamePlayerTracker(
                delayedLoopableTaskFactory = delayedLoopableTaskFactory,
                coroutineContext = coroutineContext,
                onTrackEvent = onTrackEvent
            )
    }

    companion object {
        private val heartbeatInterval = 10.toDuration(DurationUnit.SECONDS)
    }
}
