/*
 * Registers the player core's Koin definitions and exposes them together as playerCoreModules. A
 * single resolves AmaliaPlayerCoreModule from the AmaliaModuleRegistry. Another group supplies one
 * shared playback coordinator, plus a new package validator and a new exception mapper on each
 * request. Loading the list also needs an AmaliaModuleRegistry and the validator's constructor
 * argument to be defined elsewhere in the graph.
 */
package nl.garnolin.mcdpg.amalia.player.core.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.core.packagevalidator.MediaBrowserPackageValidator
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    single<AmaliaPlayerCoreModule> {
        // This runs lazily on first injection, so the registry must hold the module by then; a
        // missing entry throws IllegalStateException through error().
        val module = get<AmaliaModuleRegistry>().get(AmaliaPlayerCoreModule::class)
            ?: error("No module registered for ${AmaliaPlayerCoreModule::class}")
        module as AmaliaPlayerCoreModule
    }
}

private val commonModule: Module = module {
    single<AmaliaPlayerPlaybackCoordinator> {
        AmaliaPlayerPlaybackCoordinator()
    }

    factory<MediaBrowserPackageValidator> {
        MediaBrowserPackageValidator(get())
    }

    factory<AmaliaNetworkExceptionMapper> {
        AmaliaNetworkExceptionMapper()
    }
}

val playerCoreModules: List<Module> = listOf(
    amaliaModule,
    commonModule
)
