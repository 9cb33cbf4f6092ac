/*
 * Wires the Koin bindings for shared data: it takes the common data module from the module
 * registry, provides device ids from a generator and a singleton provider, and binds config to an
 * API on a qualified HTTP client, a singleton store and a singleton fetcher.
 */
package nl.garnolin.mcdpg.amalia.common.data.di

import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigApi
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdGenerator
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaCommonDataModule> {
        val module: AmaliaModule? = get<AmaliaModuleRegistry>().get(AmaliaCommonDataModule::class)
        // Throws IllegalStateException when the registry has no entry for this class, and the cast
        // throws if the entry is of another type.
        checkNotNull(module) { "No module registered for ${AmaliaCommonDataModule::class}" } as AmaliaCommonDataModule
    }
}

private val deviceIdModule = module {
    factory { AmaliaDeviceIdGenerator() }
    // Bound as single so the lazy device id is read or generated once per Koin container.
    single { AmaliaDeviceIdProvider(get(), get()) }
}

private val config = module {
    factory { AmaliaConfigApi(get(AmaliaKoinQualifierNetwork.mcWorldHttpClient)) }
    single { AmaliaConfigStore(get()) }
    // The three unqualified gets are resolved by type, and only the dispatcher is picked by
    // qualifier.
    single { AmaliaConfigFetcher(get(AmaliaKoinQualifierUtilKotlin.ioDispatcher), get(), get(), get<Monitor>()) }
}

val commonDataModules: List<Module> = listOf(amaliaModule, deviceIdModule, config)
