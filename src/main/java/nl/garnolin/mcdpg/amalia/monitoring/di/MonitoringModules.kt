/*
 * Builds the Koin definitions for monitoring: the registered monitoring module, one shared
 * custom-key registry and crashlytics instance, and a log-backed Monitor, collected into one list
 * to load together.
 */
package nl.garnolin.mcdpg.amalia.monitoring.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsCustomKeyRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.impl.LogMonitor
import org.koin.core.module.Module
import org.koin.dsl.module

// Exposes the monitoring module instance that was registered with the Amalia module registry.
private val amaliaModule: Module =
    module {
        single {
            // Looked up lazily on first request; checkNotNull throws IllegalStateException when
            // nothing is registered, and an entry of another type fails the cast.
            val module: AmaliaModule? = get<AmaliaModuleRegistry>().get(AmaliaMonitoringModule::class)
            checkNotNull(module) { "No module registered for ${AmaliaMonitoringModule::class}" }
            module as AmaliaMonitoringModule
        }
    }

private val crashlyticsModule: Module =
    module {
        single { AmaliaCrashlyticsCustomKeyRegistry() }
        single { AmaliaCrashlytics(get(), get()) }
    }

private val monitorModule: Module =
    module {
        // Declared as a factory, so each Monitor lookup gets a new LogMonitor instead of a shared
        // one.
        factory<Monitor> { LogMonitor() }
    }

public val monitoringModules: List<Module> =
    listOf(
        amaliaModule,
        crashlyticsModule,
        monitorModule,
    )
