/*
 * Builds one state machine per playable, sharing the reducer it was given, and attaches three
 * observers. Two observers, for history persistence and for tracking, are built for that playable;
 * the third is a global playback coordinator observer. Because addStateListener replays the
 * current state, each observer receives the default state as soon as create attaches it, before
 * the machine is returned. Callers therefore get a machine whose observers are already wired and
 * synced to its initial state.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorStateObserver
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.audio.tracking.observer.AudioPlayerTrackingStateObserver

internal class AudioPlayerStateMachineFactory(
    private val stateReducer: AmaliaAudioPlayerStateReducer,
    private val persistHistoryStateObserverFactory: PersistHistoryStateObserverFactory,
    private val trackingStateObserverFactory: AudioPlayerTrackingStateObserver.Factory,
    private val globalPlaybackCoordinatorStateObserverFactory: AudioGlobalPlaybackCoordinatorStateObserver.Factory,
) {

    /**
     * List order is notification order, because the state machine notifies listeners in the order
     * they were added.
     */
    private fun createUniversalStateListeners(playable: AmaliaAudioPlayable): List<AmaliaAudioPlayerStateListener> {
        return listOf(
            persistHistoryStateObserverFactory.create(
                playable = playable
            ),
            trackingStateObserverFactory.create(
                playable = playable
            ),
            globalPlaybackCoordinatorStateObserverFactory.create()
        )
    }

    fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine {
        val stateMachine = AmaliaAudioPlayerStateMachine(
            playable = playable,
            stateReducer = stateReducer
        )

        // The method reference adds each listener in turn, and each one immediately receives the
        // machine's initial state.
        createUniversalStateListeners(playable = playable).forEach(stateMachine::addStateListener)

        return stateMachine
    }
}
