/*
 * Builds the auth core's Koin bindings as three modules, exported together through authModules;
 * the provider binding resolves the core module first, which itself comes from the module
 * registry.
 */
package nl.garnolin.mcdpg.amalia.auth.core.di

import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.view.AuthGateErrorToastFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

private val amaliaModule = module {
    single { get<AmaliaModuleRegistry>().require<AmaliaAuthCoreModule>() }
    single<MCDPGAuthProvider> { get<AmaliaAuthCoreModule>().authProvider }
}

private val dataModule = module {
    // Single, so every consumer shares one response history map.
    single { AuthGateLastHistoryRepository() }
}

private val uiModule = module {
    // Factory, so each injection builds a new instance.
    factory { AuthGateErrorToastFactory(get(), get()) }
}

val authModules = listOf(
    amaliaModule,
    dataModule,
    uiModule,
)
