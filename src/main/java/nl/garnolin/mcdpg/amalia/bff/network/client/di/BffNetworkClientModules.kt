/*
 * Koin definitions for the BFF network client, exposed as one list. The client module singleton is
 * looked up from the module registry on first request. The JSON provider is one shared instance,
 * and the error converters and HTTP client factory are built anew for each injection.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.di

import nl.garnolin.mcdpg.amalia.bff.network.client.AmaliaBffNetworkClientModule
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

private val amaliaModule =
    module {
        // The client module instance is owned by the module registry
        single<AmaliaBffNetworkClientModule> {
            // Resolution fails with an error if the registry has no entry for this class, so the
            // registry must be filled before anything injects the client module.
            val module =
                get<AmaliaModuleRegistry>().get(AmaliaBffNetworkClientModule::class)
                    ?: error("No module registered for ${AmaliaBffNetworkClientModule::class}")
            // The cast throws ClassCastException if the entry registered under this class is of
            // another type.
            module as AmaliaBffNetworkClientModule
        }
    }

private val serializerModule =
    module {
        singleOf(::AmaliaBffNetworkClientJsonProvider)
    }

private val clientModule =
    module {
        factoryOf(::AmaliaBffResponseHttpErrorConverter)
        factoryOf(::AmaliaBffResponseHttpErrorTypedConverter)
        factoryOf(::AmaliaBffHttpClientFactory)
    }

val bffNetworkClient =
    listOf(
        amaliaModule,
        serializerModule,
        clientModule,
    )
