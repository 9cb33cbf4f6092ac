/*
 * Connects the common data layer to the SDK's startup. It supplies commonDataModules to Koin and
 * needs no setup of its own at install. Once installation completes, it resolves the config store
 * and the fetcher, registers a listener, and then starts a fetch. The listener must be added
 * before fetch(), because the fetcher's coroutine notifies listeners once each refresh ends.
 */
package nl.garnolin.mcdpg.amalia.common.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.di.commonDataModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

internal object AmaliaCommonDataModule : AmaliaModule {
    // The mcWorld client, the cache, the IO dispatcher and the Monitor come from these modules.
    override fun requiredDependencies() = setOf(
        AmaliaNetworkModule::class,
        AmaliaPersistenceModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaMonitoringModule::class,
    )

    override fun provideKoinModules() = commonDataModules

    override fun install(context: Context) = Unit

    override fun onInstallationCompleted() {
        val amaliaConfigStore = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaConfigStore>()
        val amaliaConfigFetcher = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaConfigFetcher>()

        // The Monitor is resolved inside the listener, so it is looked up on each notification. A
        // session starts after every refresh, whether the API call succeeded or failed.
        amaliaConfigStore.addConfigListener { _ ->
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<Monitor>().startSession()
        }
        // This fills the store from cache synchronously, then returns while the API call runs in
        // the background.
        amaliaConfigFetcher.fetch()
    }
}
