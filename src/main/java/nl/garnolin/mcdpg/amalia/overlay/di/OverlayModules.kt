/*
 * Defines the overlay's Koin definitions and exposes them together as overlayModules, which
 * AmaliaOverlayModule hands to the host.
 */
package nl.garnolin.mcdpg.amalia.overlay.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Resolution throws if the registry has no AmaliaOverlayModule entry, so the registry must be
 * populated before this single is first requested.
 */
private val amaliaModule = module {
    // Resolves the instance that was registered with the module registry
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaOverlayModule::class)
            ?: error("No module registered for ${AmaliaOverlayModule::class}")) as AmaliaOverlayModule
    }
}

private val overlayUiModule = module {
    // Declared as factory rather than single, so each lookup builds a new style factory.
    factory { AmaliaOverlayStyleFactory(get<HardwareInfo>()) }
}

val overlayModules: List<Module> = listOf(amaliaModule, overlayUiModule)
