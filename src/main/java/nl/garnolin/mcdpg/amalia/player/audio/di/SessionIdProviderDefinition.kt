/*
 * Exposes the single AudioPlayerSessionIdProvider object to Koin.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerSessionIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionIdProviderDefinition : (Scope, ParametersHolder) -> AudioPlayerSessionIdProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioPlayerSessionIdProvider {
        // Nothing is constructed, so every resolution yields that same instance whatever kind of
        // definition wraps it.
        return AudioPlayerSessionIdProvider
    }
}
