/*
 * Registers the Kijk destination data layer as an AmaliaModule: its Koin definitions come from
 * kijkDestinationDataModules, install does no work with the Context, and requiredDependencies
 * names four other module classes it needs.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data

import kotlin.reflect.KClass
import org.koin.core.module.Module
import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.kijk.data.di.kijkDestinationDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.one.time.AmaliaOneTimeModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule

public object AmaliaDestinationKijkDataModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> = kijkDestinationDataModules

    override fun install(context: Context) {
    }

    /**
     * Listing a module class twice has no effect because the result is a Set.
     */
    override fun requiredDependencies(): Set<KClass<*>> {
        return setOf(
            AmaliaNetworkModule::class,
            AmaliaMonitoringModule::class,
            AmaliaPersistenceModule::class,
            AmaliaOneTimeModule::class,
        )
    }
}
