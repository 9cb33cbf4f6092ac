package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Every definition here is a factory, so each lookup builds a new instance; nothing in this module
 * is shared as a singleton.
 */
internal val networkModule: Module =
    module {
        factory { BffEnvironmentProvider(get<AmaliaDestinationGamesDataModule>()) }
        factory { GamesDestinationBffBrandHeaderInterceptor(get<BffEnvironmentProvider>()) }
        // The qualifier keeps this client apart from any other AmaliaBffHttpClient binding; the
        // brand header interceptor is attached to this client only.
        factory<AmaliaBffHttpClient>(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient) { bffHttpClientDefinition(listOf(get<GamesDestinationBffBrandHeaderInterceptor>())) }
        // The client must be fetched with the same qualifier it was registered under, or Koin
        // resolves a different or missing client.
        factory<GamesDestinationBffApi> { bffApiDefinition(get<AmaliaBffHttpClient>(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient), get()) }
        // The API groups are inner classes of the resolved GamesDestinationBffApi instance.
        factory { get<GamesDestinationBffApi>().Destination() }
        factory { get<GamesDestinationBffApi>().Publication() }
        factory { get<GamesDestinationBffApi>().News() }
        factory { get<GamesDestinationBffApi>().Logs() }
        factory { get<GamesDestinationBffApi>().DynamicTouchPoints() }
        // The parameter is resolved by type from the graph; no qualifier is given.
        factory { MultiPartDataConverter(get()) }
    }

internal val reportingModule: Module =
    module {
        // factoryOf wires the constructor parameters by type, so each of them must already have a
        // definition.
        factoryOf(::ReportThrowableInCrashlyticsUsecase)
        factoryOf(::ReportThrowableToBffUsecase)
        factoryOf(::ReportImageToBffUsecase)
    }
