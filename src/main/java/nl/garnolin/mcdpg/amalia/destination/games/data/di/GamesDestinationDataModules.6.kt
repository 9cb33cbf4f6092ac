package nl.garnolin.mcdpg.amalia.destination.games.data.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

private val amaliaModule = module {
    // Exposes the instance registered in the AmaliaModuleRegistry
    single {
        // Fails fast with IllegalStateException at first resolution when the registry has no
        // AmaliaDestinationGamesDataModule, instead of handing a null to dependents.
        checkNotNull(
            get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesDataModule::class)
        ) {
            "No module registered for ${AmaliaDestinationGamesDataModule::class}"
        }
    }
}

private val networkModule = module {
}

private val databaseModule = module {
    // Each database is a single so every DAO factory below shares one open instance; making these
    // factories would open a new database per injection.
    single { GamePlayerStateDatabase.create(get<Context>()) }
    // DAOs are factories because they are cheap accessors on the shared database.
    factory { get<GamePlayerStateDatabase>().gamePlayerStateDao() }
    single { RecentlyPlayedGameDatabase.create(get<Context>()) }
    factory { get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao() }
    // The migration usecase reads from the legacy recently-played database, so that database must
    // stay registered here alongside the new one.
    factoryOf(::RecentlyPlayedGameDatabaseMigrationUsecase)
    single { GamesDestinationDatabase.create(get<Context>()) }
    factory { get<GamesDestinationDatabase>().gamePublicationResultDao() }
    factory { get<GamesDestinationDatabase>().gamePublicationProgressDao() }
    factory { get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao() }
    factoryOf(::GamePublicationRecentlyPlayedEntityFactory)
}

private val datastoreModule = module {
}

private val domainModule = module {
}

private val usecaseUtilModule = module {
}

private val usecaseModule = module {
}

private val reportingModule = module {
}

/**
 * Empty modules are kept in the list so each layer has a fixed place to register into.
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
