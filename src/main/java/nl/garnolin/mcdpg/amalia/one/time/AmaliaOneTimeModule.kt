/*
 * Registers the one-time feature as an Amalia module: it hands its Koin definitions to the
 * framework and declares the persistence modules as dependencies.
 */
package nl.garnolin.mcdpg.amalia.one.time

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.one.time.di.oneTimeModules
import org.koin.core.module.Module
import app.persistence.PersistenceModules
import kotlin.reflect.KClass

internal object AmaliaOneTimeModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = oneTimeModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = PersistenceModules.modules

    /**
     * Installation performs no work; the feature's behavior comes only through its Koin
     * definitions.
     */
    override fun install(context: Context) = Unit
}
