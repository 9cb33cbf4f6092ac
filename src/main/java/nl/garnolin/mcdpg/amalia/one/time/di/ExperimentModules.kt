/*
 * Defines the Koin wiring for the one-time feature: one definition exposes the registered module
 * object, and another builds the use case on top of the cached data store.
 */
package nl.garnolin.mcdpg.amalia.one.time.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.one.time.AmaliaOneTimeModule
import nl.garnolin.mcdpg.amalia.one.time.usecase.AmaliaOneTimeUseCase
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved once. It throws with a message if the registry holds no entry for this module
    // class.
    single {
        get<AmaliaModuleRegistry>().get(AmaliaOneTimeModule::class)
            ?: error("No module registered for ${AmaliaOneTimeModule::class}")
    }
}

private val useCaseModule = module {
    // A factory, so each injection gets a new use case that shares the data store.
    factory {
        val dataStore = get<AmaliaCacheDataStore>()
        AmaliaOneTimeUseCase(cacheDataStore = dataStore)
    }
}

internal val oneTimeModules: List<Module> = listOf(
    amaliaModule,
    useCaseModule
)
