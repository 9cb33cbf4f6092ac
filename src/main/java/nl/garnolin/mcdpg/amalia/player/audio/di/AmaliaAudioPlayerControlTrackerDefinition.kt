/*
 * Builds the audio player control tracker for Koin by resolving its four collaborators from the
 * calling scope. It takes no runtime parameters, so each dependency must already be registered, or
 * Koin's get throws when this runs.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.control.AmaliaAudioPlayerControlTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmaliaAudioPlayerControlTrackerDefinition : (Scope, ParametersHolder) -> AmaliaAudioPlayerControlTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaAudioPlayerControlTracker {
        // Arguments are positional and must keep the constructor's order: tracker, params
        // provider, state machine pool, session provider.
        return AmaliaAudioPlayerControlTracker(
            scope.get<AudioPlayerTracker>(),
            scope.get<AudioPlayerTrackingParamsProvider>(),
            scope.get<AudioPlayerStateMachinePool>(),
            scope.get<CurrentAudioSessionProvider>()
        )
    }
}
