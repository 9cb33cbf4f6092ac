/*
 * Builds the tracking params provider on top of the audio player context holder resolved from the
 * calling scope.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AmaliaAudioPlayerContextHolder
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioPlayerTrackingParamsProviderDefinition : (Scope, ParametersHolder) -> AudioPlayerTrackingParamsProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioPlayerTrackingParamsProvider {
        // Which holder instance arrives depends on how the holder is registered; with a single
        // shared binding, this provider and other resolvers get the same holder.
        return AudioPlayerTrackingParamsProvider(
            scope.get<AmaliaAudioPlayerContextHolder>()
        )
    }
}
