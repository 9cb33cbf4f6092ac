/*
 * Koin definitions for the two stores, each built from the Context bound in Koin; that Context
 * must be registered before either store is first resolved. persistenceModules exposes them to the
 * persistence module.
 */
package nl.garnolin.mcdpg.amalia.persistence.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import org.koin.core.module.Module
import org.koin.dsl.module

// Singles: one SharedPreferences wrapper and one DataStore per process (a DataStore file may only
// have one active instance).
private val cacheModule: Module = module {
    single { AmaliaCache(get<Context>()) }
    single { AmaliaCacheDataStore(get<Context>()) }
}

internal val persistenceModules: List<Module> = listOf(cacheModule)
