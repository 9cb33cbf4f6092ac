/*
 * Registers three state observer factories as Koin factory definitions in a module passed in by
 * the caller. Because they are factory definitions, each request builds a new factory object.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorStateObserver
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.audio.tracking.observer.AudioPlayerTrackingStateObserver
import org.koin.core.module.Module

internal object StateObserverModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Both constructor arguments are resolved by their declared types from the requesting
        // scope.
        module.factory<PersistHistoryStateObserverFactory> {
            PersistHistoryStateObserverFactory(get(), get())
        }

        // get() resolves the constructor's declared parameter type; a missing binding fails only
        // when this factory is first requested.
        module.factory<AudioPlayerTrackingStateObserver.Factory> {
            AudioPlayerTrackingStateObserver.Factory(get())
        }

        module.factory<AudioGlobalPlaybackCoordinatorStateObserver.Factory> {
            AudioGlobalPlaybackCoordinatorStateObserver.Factory(get())
        }
    }
}
