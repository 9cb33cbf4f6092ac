/*
 * Supplies Koin with a new audio player context holder built with no arguments.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AmaliaAudioPlayerContextHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmaliaAudioPlayerContextHolderDefinition : (Scope, ParametersHolder) -> AmaliaAudioPlayerContextHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaAudioPlayerContextHolder {
        // The parameters holder is ignored, so every call of this definition yields a fresh, empty
        // holder.
        return AmaliaAudioPlayerContextHolder()
    }
}
