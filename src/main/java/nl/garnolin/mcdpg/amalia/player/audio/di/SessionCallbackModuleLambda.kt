/*
 * Registers the session callback graph in a Koin module: the delegate registry once as a
 * singleton, and the callback and progress fetcher as factories backed by their factory objects.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.AmaliaMediaSessionCallbackDelegateRegistry
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.MediaLibrarySessionProgressFetcher
import org.koin.core.module.Module

internal object SessionCallbackModuleLambda : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Because this uses single, the registry is shared, so every callback built later sees the
        // same registered delegates.
        module.single { AmaliaMediaSessionCallbackDelegateRegistry() }
        module.factory<DelegatedMediaLibrarySessionCallback>(definition = DelegatedMediaLibrarySessionCallbackFactory)
        module.factory<MediaLibrarySessionProgressFetcher>(definition = MediaLibrarySessionProgressFetcherFactory)
    }
}
