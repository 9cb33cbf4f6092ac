package nl.garnolin.mcdpg.amalia.destination.kijk.data

import kotlin.reflect.KClass
import org.koin.core.module.Module
import Uf.Dependencies
import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.kijk.data.di.kijkDestinationDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Entry point for the Kijk destination data layer; it only contributes Koin modules and declared
 * dependencies, with no runtime setup on install.
 */
public object AmaliaDestinationKijkDataModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> = kijkDestinationDataModules

    /**
     * Intentionally empty: all wiring happens through the Koin modules.
     */
    override fun install(context: Context) {
    }

    override fun requiredDependencies(): Set<KClass<*>> {
        return Dependencies.requiredDependencies()
    }
}
