/*
 * Registers the game data layer's Koin definitions in four modules, exposed together as one list.
 * The network module builds a qualified HTTP client once and hands it to the legacy API. The
 * domain module keeps one shared cache while the mapper and repository are created anew on each
 * injection.
 */
package nl.garnolin.mcdpg.amalia.game.data.di

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.GameCache
import nl.garnolin.mcdpg.amalia.game.data.domain.GameMapper
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.data.network.client.GameHttpClientProvider
import nl.garnolin.mcdpg.amalia.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

// Resolves the game data module that was registered with the module registry
private val amaliaModule = module {

    single {
        // A missing registration throws only when this single is first resolved, not when the
        // module is loaded.
        val module = get<AmaliaModuleRegistry>().get(AmaliaGameDataModule::class)
            ?: error("No module registered for ${AmaliaGameDataModule::class}")
        module as AmaliaGameDataModule
    }
}

private val utilModule = module {

    singleOf(::LegacyGameDeviceIdProvider)
}

private val networkModule = module {

    factoryOf(::MyChannelsGamesHeaderInterceptor)

    factory {
        // Positional get() calls resolve by type, except the second, which takes the lenient JSON
        // instance.
        GameHttpClientProvider(
            get(),
            get(AmaliaKoinQualifierNetwork.apiLenientJson),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Being a single, this keeps the client from the first provider only, although the provider
    // itself is a factory.
    single<AmaliaHttpClient>(AmaliaKoinQualifierGameData.mcGamesHttpClient) {
        get<GameHttpClientProvider>().httpClient
    }

    // The qualifier must match the one used above, or Koin finds no client.
    factory { LegacyGameApi(get(AmaliaKoinQualifierGameData.mcGamesHttpClient)) }
}

private val domainModule = module {

    // One cache instance is shared across every repository and mapper.
    singleOf(::GameCache)

    factoryOf(::GameMapper)

    factoryOf(::AmaliaLegacyGameRepository)
}

/**
 * Koin resolves definitions lazily, so the order of this list does not matter.
 */
val gameDataModules: List<Module> = listOf(
    amaliaModule,

    utilModule,

    networkModule,

    domainModule,
)
