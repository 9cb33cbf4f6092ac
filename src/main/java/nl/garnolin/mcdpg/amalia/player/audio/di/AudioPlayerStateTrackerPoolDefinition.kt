/*
 * Builds the pool of audio player state trackers from the tracker factory resolved in the calling
 * scope.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.tracking.AudioPlayerStateTrackerPool
import nl.garnolin.mcdpg.amalia.player.audio.tracking.player.AudioPlayerStateTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioPlayerStateTrackerPoolDefinition : (Scope, ParametersHolder) -> AudioPlayerStateTrackerPool {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioPlayerStateTrackerPool {
        // The factory definition must be registered in the same Koin graph, or this lookup fails
        // when the pool is first requested.
        return AudioPlayerStateTrackerPool(
            scope.get<AudioPlayerStateTracker.Factory>()
        )
    }
}
