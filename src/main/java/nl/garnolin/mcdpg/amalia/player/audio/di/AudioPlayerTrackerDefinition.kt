/*
 * Builds the audio player tracker from the tracking dispatcher resolved through Koin.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioPlayerTrackerDefinition : (Scope, ParametersHolder) -> AudioPlayerTracker {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioPlayerTracker {
        // The parameters holder is ignored, and the only dependency is the
        // AmaliaTrackingDispatcher binding, whose absence makes this call throw.
        return AudioPlayerTracker(
            scope.get<AmaliaTrackingDispatcher>()
        )
    }
}
