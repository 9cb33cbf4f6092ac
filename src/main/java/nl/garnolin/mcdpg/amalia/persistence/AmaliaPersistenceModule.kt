/*
 * Registers the storage definitions, has no prerequisites of its own, and does nothing on install.
 * The stores are created by Koin on first request, not when the module is installed.
 */
package nl.garnolin.mcdpg.amalia.persistence

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.persistence.di.persistenceModules
import org.koin.core.module.Module

/**
 * Provides the SDK's key/value storage: [cache.AmaliaCache] (SharedPreferences) and
 * [cache.AmaliaCacheDataStore] (Preferences DataStore). Installed implicitly by the modules that
 * list it as a dependency.
 */
public object AmaliaPersistenceModule : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<*>> = emptySet()

    override fun provideKoinModules(): List<Module> = persistenceModules

    override fun install(context: Context) = Unit
}
