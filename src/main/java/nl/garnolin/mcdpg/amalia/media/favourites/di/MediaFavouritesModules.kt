/*
 * Registers the media favourites feature with Koin. The database and HTTP client are singletons.
 * The DAOs, mapper, API and use cases are rebuilt on each request on top of them. The feature's
 * module object comes from the module registry.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase
import nl.garnolin.mcdpg.amalia.media.favourites.mapper.FavouriteMapper
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.client.FavouritesClient
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val amaliaModule = module {
    // Looks the module up in the registry once and fails with an error if nothing was registered
    // for this class.
    single<AmaliaMediaFavouritesModule> {
        (
            get<AmaliaModuleRegistry>().get(AmaliaMediaFavouritesModule::class)
                ?: error("No module registered for ${AmaliaMediaFavouritesModule::class}")
            ) as AmaliaMediaFavouritesModule
    }
}

private val databaseModule = module {
    single {
        // Koin must be started with an Android context, or creation fails on first lookup.
        FavouritesDatabase.create(androidContext())
    }

    factory {
        // Each DAO comes from the one shared database instance.
        get<FavouritesDatabase>().dao()
    }
}

private val mapperModule = module {
    factory {
        FavouriteMapper()
    }
}

private val networkModule = module {
    factory {
        FavouritesClient(
            environmentProvider = get(),
            ktorClientFactory = get(),
            myChannelsJson = get(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
            myChannelsBrandHeaderInterceptor = get(),
            sdkSettings = get(),
        )
    }

    // The favourites HTTP client is exposed under its own qualifier
    single(qualifier = AmaliaKoinQualifierFavouritesData.mcFavouritesHttpClient) {
        // Because of singleton scope, only the first FavouritesClient resolved here supplies the
        // shared HTTP client, and later factory-built clients do not replace it.
        get<FavouritesClient>().httpClient
    }

    factory {
        FavouritesApi(get(qualifier = AmaliaKoinQualifierFavouritesData.mcFavouritesHttpClient))
    }
}

private val useCaseModule = module {
    factory {
        GetFavouritesUseCase(get(), get())
    }

    factory {
        GetFavouriteStateUseCase(get())
    }

    factory {
        SaveFavouriteUseCase(get(), get(), get())
    }

    factory {
        DeleteFavouriteUseCase(get(), get())
    }
}

/**
 * Koin resolves definitions lazily, so list order does not limit lookups across these modules.
 */
val mediaFavouritesModules = listOf(amaliaModule, databaseModule, networkModule, mapperModule, useCaseModule)
