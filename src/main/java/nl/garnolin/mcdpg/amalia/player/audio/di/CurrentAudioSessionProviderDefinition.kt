/*
 * Builds the current audio session provider from a session id provider, the player owner holder
 * and the main dispatcher. Each comes from the calling scope. The session id provider is fetched
 * first into a local, then passed positionally with the others.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CurrentAudioSessionProviderDefinition : (Scope, ParametersHolder) -> CurrentAudioSessionProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrentAudioSessionProvider {
        // When SessionIdProviderDefinition is the registered binding, this resolves to the single
        // AudioPlayerSessionIdProvider object.
        val sessionIdProvider = scope.get<AudioPlayerSessionIdProvider>()
        // The dispatcher uses the same main-dispatcher qualifier as the state tracker factory.
        return CurrentAudioSessionProvider(
            sessionIdProvider,
            scope.get<AmaliaAudioSharedPlayerOwnerHolder>(),
            scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}
