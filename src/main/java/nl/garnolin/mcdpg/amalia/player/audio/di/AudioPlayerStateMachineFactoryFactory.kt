/*
 * Assembles the audio player state machine factory for Koin from four collaborators resolved in
 * the calling scope: the state reducer and the factories for the persist-history, tracking and
 * global-playback-coordinator state observers.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorStateObserver
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateReducer
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.audio.tracking.observer.AudioPlayerTrackingStateObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioPlayerStateMachineFactoryFactory : (Scope, ParametersHolder) -> AudioPlayerStateMachineFactory {

    override fun invoke(factory: Scope, params: ParametersHolder): AudioPlayerStateMachineFactory {
        // Every dependency is fetched at call time. StateMachineModuleLambda registers the reducer
        // with factory, so each state machine factory built here gets its own reducer instance
        // instead of a shared one.
        return AudioPlayerStateMachineFactory(
            stateReducer = factory.get<AmaliaAudioPlayerStateReducer>(),
            persistHistoryStateObserverFactory = factory.get<PersistHistoryStateObserverFactory>(),
            trackingStateObserverFactory = factory.get<AudioPlayerTrackingStateObserver.Factory>(),
            globalPlaybackCoordinatorStateObserverFactory = factory.get<AudioGlobalPlaybackCoordinatorStateObserver.Factory>()
        )
    }
}
