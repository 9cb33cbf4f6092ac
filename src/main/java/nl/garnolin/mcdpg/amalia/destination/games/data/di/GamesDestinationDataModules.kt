/*
 * Declares the Koin definitions for the games destination data layer and collects them in the
 * gamesDestinationDataModule list. Databases, memory caches and the registry-backed data module
 * are singletons, so each container holds one of each. DAOs, API groups, converters, repositories,
 * use cases and formatters are factories, so each resolution builds a new object. Koin resolves
 * lazily, so a definition may depend on one declared later or in another module of the list. All
 * the modules must load into the same container, which must also supply a Context and an
 * AmaliaModuleRegistry, since this file declares neither.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationProgressStartedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Bridges the registry into the container. Every definition that asks for
 * AmaliaDestinationGamesDataModule, such as BffEnvironmentProvider, gets its instance through this
 * single.
 */
private val amaliaModule = module {
    // Exposes the instance registered in the AmaliaModuleRegistry
    single {
        // If the registry holds no entry for the class when this single is first resolved,
        // checkNotNull throws IllegalStateException with the message below. The module must
        // therefore be registered before anything that depends on it is resolved.
        checkNotNull(
            get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesDataModule::class)
        ) {
            "No module registered for ${AmaliaDestinationGamesDataModule::class}"
        }
    }
}

/**
 * Module for the databases and their DAOs.
 * Definitions published (grouped by database):
 *
 * [databaseModule]:
 * - [GamePlayerStateDatabase]
 * - [GamePlayerStateDao]
 * - [RecentlyPlayedGameDatabase]
 * - [RecentlyPlayedGameDao]
 * - [RecentlyPlayedGameDatabaseMigrationUsecase]
 * - [GamesDestinationDatabase]
 * - [GamePublicationResultDao]
 * - [GamePublicationProgressDao]
 * - [GamePublicationRecentlyPlayedDao]
 * - [GamePublicationRecentlyPlayedEntityFactory]
 */
internal val databaseModule = module {
    // region GamePlayerStateDatabase
    single {
        // Needs a Context from a module outside this file. Because it is a single, every DAO
        // factory below reads from the same database object.
        GamePlayerStateDatabase.create(get<Context>())
    }
    // A factory, so each get calls gamePlayerStateDao() again, but always on the one cached
    // GamePlayerStateDatabase.
    factory {
        get<GamePlayerStateDatabase>().gamePlayerStateDao()
    }
    // endregion

    // region RecentlyPlayedGameDatabase
    single {
        // Also a single, separate from the player state database, so the two databases never share
        // a DAO source.
        RecentlyPlayedGameDatabase.create(get<Context>())
    }
    // Each resolution asks the single RecentlyPlayedGameDatabase for a DAO; no DAO is cached here.
    factory {
        get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao()
    }
    // endregion

    // region RecentlyPlayedGameDatabase migration
    factoryOf(::RecentlyPlayedGameDatabaseMigrationUsecase)
    // endregion

    // region GamesDestinationDatabase
    single {
        // The third single database; the three DAO factories that follow all draw from this
        // instance.
        GamesDestinationDatabase.create(get<Context>())
    }
    // Used for the result DAO; resolving it triggers creation of GamesDestinationDatabase on first
    // use.
    factory {
        get<GamesDestinationDatabase>().gamePublicationResultDao()
    }
    // Progress DAO, drawn from the same single database as the result DAO.
    factory {
        get<GamesDestinationDatabase>().gamePublicationProgressDao()
    }
    // Recently played DAO from the newer database; the legacy RecentlyPlayedGameDao above comes
    // from a different database.
    factory {
        get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao()
    }
    // factoryOf resolves each constructor parameter with get(), so every dependency of this
    // factory must be registered somewhere in the list.
    factoryOf(::GamePublicationRecentlyPlayedEntityFactory)
    // endregion
}

/**
 * Module for the DataStore classes. Definitions published:
 *
 * - [FeedbackRequestStateDataStore]
 * - [GameStuckReportRequestDataStore]
 */
internal val datastoreModule = module {
    // FeedbackRequestStateDataStore
    factoryOf(::FeedbackRequestStateDataStore)

    // GameStuckReportRequestDataStore
    factoryOf(::GameStuckReportRequestDataStore)
}

/**
 * Builds the HTTP client, the API and its endpoint groups. It also wires the environment provider,
 * which draws on the registry-backed data module.
 */
internal val networkModule: Module =
    module {
        // Resolving this pulls the registry-backed single from amaliaModule, so it fails with that
        // module's message if nothing is registered.
        factory { BffEnvironmentProvider(get<AmaliaDestinationGamesDataModule>()) }
        factory { GamesDestinationBffBrandHeaderInterceptor(get<BffEnvironmentProvider>()) }
        // Registered under a qualifier, so a plain get<AmaliaBffHttpClient>() does not find this
        // client. Callers must pass
        // AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient.
        factory<AmaliaBffHttpClient>(AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient) { GamesDestinationBffHttpClientDefinition(this, it) }
        // `it` is the ParametersHolder of the call. The definition object receives the scope and
        // those parameters and returns a new API on each resolution.
        factory<GamesDestinationBffApi> { GamesDestinationBffApiDefinition(this, it) }
        // The API groups are inner classes of the resolved GamesDestinationBffApi instance.
        factory { get<GamesDestinationBffApi>().Destination() }
        // Each group factory calls get<GamesDestinationBffApi>() itself. Resolving Publication and
        // News separately therefore builds two API objects, one as the outer instance of each
        // group.
        factory { get<GamesDestinationBffApi>().Publication() }
        factory { get<GamesDestinationBffApi>().News() }
        factory { get<GamesDestinationBffApi>().Logs() }
        factory { get<GamesDestinationBffApi>().DynamicTouchPoints() }
        // The constructor argument type is inferred from MultiPartDataConverter's parameter and
        // resolved from this container.
        factory { MultiPartDataConverter(get()) }
    }

/**
 * All definitions of this module come from ReportingModuleDeclaration, passed as the module's
 * declaration block.
 */
internal val reportingModule: Module =
    module(moduleDeclaration = ReportingModuleDeclaration)

/**
 * Domain layer module
 * - memory caches as singletons, converters and repositories as factories
 */
internal val domainModule = module {
    // As a single, one cache instance is shared by every repository or use case that receives it,
    // so cached data lives for the container's lifetime.
    singleOf(::GamePublicationMemoryCache)
    singleOf(::RecentlyPlayedOptionItemMemoryCache)
    singleOf(::DynamicTouchPointsMemoryCache)
    // ImageConverter is built with no arguments, so each resolution is a fresh, independent
    // converter.
    factoryOf(::ImageConverter)
    factoryOf(::RecentlyPlayedOptionItemConverter)
    factoryOf(::RecentlyPlayedOptionsConverter)
    factoryOf(::GameListConverter)
    factoryOf(::GameFeaturedConverter)
    factoryOf(::GamePlaylistsConverter)
    factoryOf(::GameDetailsConverter)
    factoryOf(::GamePublicationConverter)
    factoryOf(::GamePublicationExceptionConverter)
    factoryOf(::GamePublicationGoneExceptionConverter)
    // Takes a GameListItemConverter, which in turn takes an ImageConverter. One resolution here
    // therefore builds three new objects.
    factoryOf(::GameBundleConverter)
    factoryOf(::GameShortBundleConverter)
    // GameShortBundlesConverter takes a GameShortBundleConverter, which takes a
    // GameListItemConverter, which takes an ImageConverter. One get builds four new objects, since
    // none of them is a single.
    factoryOf(::GameShortBundlesConverter)
    factoryOf(::GameListItemConverter)
    factoryOf(::GameStatusDataConverter)
    // Resolves a new GameStatusDataConverter for its constructor each time it is built.
    factoryOf(::GamePublicationResultConverter)
    factoryOf(::GamePublicationResultEntityConverter)
    factoryOf(::GamePublicationProgressConverter)
    factoryOf(::GamePublicationProgressEntityConverter)
    factoryOf(::NewsItemsConverter)
    factoryOf(::LogsPostDtoConverter)
    factoryOf(::ImageLogPostDtoConverter)
    factoryOf(::DynamicTouchPointsConverter)
    factoryOf(::DynamicTouchPointConverter)
    factoryOf(::DynamicBundleConverter)
    // Repositories are factories. Any state they share must come from the single memory caches or
    // databases they receive, not from the repository objects.
    factoryOf(::AmaliaGamesDestinationRepository)
    factoryOf(::AmaliaGamesPublicationRepository)
    factoryOf(::AmaliaGamesPublicationResultRepository)
    factoryOf(::AmaliaGamesPublicationProgressRepository)
    factoryOf(::AmaliaNewsRepository)
    factoryOf(::GamesLogsRepository)
    // Repository for dynamic touch points. It may be paired with the single
    // DynamicTouchPointsMemoryCache above; the code does not show which of them it uses.
    factoryOf(::DynamicTouchPointsRepository)
}

/**
 * Use cases, all factories. They draw on the repositories, DAOs, datastores and formatters
 * declared in the other modules of the list.
 */
internal val usecaseModule = module {
    // A factory, so every use case that asks for it gets its own DayIdProvider.
    factoryOf(::DayIdProvider)

    // Its constructor dependencies are resolved by type; it may use GameDetailsWithStateEnricher
    // from usecaseUtilModule, which need not be declared before it.
    factoryOf(::AmaliaGetEnrichedGameDetailsUsecase)

    factoryOf(::AmaliaUpdateGamePlayerStateUsecase)

    factoryOf(::AmaliaClearGamePlayerStateUsecase)

    // Built anew on each injection, like every use case in this module.
    factoryOf(::AmaliaMarkRecentlyPlayedGamePublicationUsecase)

    factoryOf(::AmaliaGetRecentlyPlayedGamesUsecase)

    factoryOf(::AmaliaFeedbackRequestStateUsecase)

    factoryOf(::AmaliaGamePushUsecase)

    // Constructor parameters are resolved from the container at each get, so anything this use
    // case needs must be declared in one of the listed modules.
    factoryOf(::AmaliaGetDynamicTouchPointByPositionUsecase)

    // Built by its definition object, which resolves the module and the io dispatcher by name.
    factory { DynamicTouchPointsPreloadFactory(this, it) }

    // The binding is registered under the RecentlyPlayedGameDatabaseMigrationUsecase type
    // explicitly; its definition object resolves each dependency, the io dispatcher by qualifier.
    factory<RecentlyPlayedGameDatabaseMigrationUsecase> { RecentlyPlayedGameDatabaseMigrationFactory(this, it) }

    // The GameStuckReportRequestDataStore from datastoreModule can be among its resolved
    // dependencies.
    factoryOf(::AmaliaGameStuckReportRequestStateUsecase)
}

/**
 * Unlike the other layer modules, it is public. Code outside the package can load it on its own,
 * and its formatters then still need their own dependencies.
 */
val usecaseUtilModule = module {
    // A factory with constructor parameters resolved by type from the container.
    factoryOf(::GameStatusDataTextFormatter)

    factoryOf(::GamePublicationResultCompletedTextFormatter)

    factoryOf(::GamePublicationProgressStartedTextFormatter)

    // A new enricher is built for every use case that takes one, so no state carries over between
    // them.
    factoryOf(::GameDetailsWithStateEnricher)

    // A filter built fresh per injection, like the other utilities here.
    factoryOf(::RecentlyPlayedOptionItemsFilter)
}

/**
 * Each layer has a fixed place in the list to register into.
 */
val gamesDestinationDataModule = listOf(
    amaliaModule,
    networkModule,
    databaseModule,
    datastoreModule,
    domainModule,
    usecaseUtilModule,
    usecaseModule,
    reportingModule
)
