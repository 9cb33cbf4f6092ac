/*
 * Builds the audio player state reducer for Koin, taking its playback exception mapper from the
 * scope that resolves it.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmaliaAudioPlayerStateReducerFactory : (Scope, ParametersHolder) -> AmaliaAudioPlayerStateReducer {

    override fun invoke(factory: Scope, params: ParametersHolder): AmaliaAudioPlayerStateReducer {
        // If no AudioPlaybackExceptionMapper is defined in the graph, get fails at resolution time
        // rather than at module setup.
        return AmaliaAudioPlayerStateReducer(playbackExceptionMapper = factory.get<AudioPlaybackExceptionMapper>())
    }
}
