/*
 * Creates the audio player state tracker factory, wiring in the event tracker, the current session
 * provider, the tracking parameters provider and a coroutine dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.player.AudioPlayerStateTracker
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioPlayerStateTrackerFactoryDefinition : (Scope, ParametersHolder) -> AudioPlayerStateTracker.Factory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioPlayerStateTracker.Factory {
        // The dispatcher is looked up under the main-dispatcher qualifier, so an unqualified
        // CoroutineDispatcher binding is not used here. Unlike the control tracker, the session
        // provider comes before the params provider.
        return AudioPlayerStateTracker.Factory(
            scope.get<AudioPlayerTracker>(),
            scope.get<CurrentAudioSessionProvider>(),
            scope.get<AudioPlayerTrackingParamsProvider>(),
            scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}
