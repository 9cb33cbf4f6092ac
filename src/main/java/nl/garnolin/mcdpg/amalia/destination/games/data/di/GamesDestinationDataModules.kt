package nl.garnolin.mcdpg.amalia.destination.games.data.di

import android.content.Context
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
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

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
        // Kept as a single so every DAO below shares one database instance; a factory here would
        // open a new database on each lookup.
        get<Context>().createGamePlayerStateDatabase()
    }
    factory {
        // A factory, so each injection asks the shared database for its DAO again instead of
        // caching one in Koin.
        get<GamePlayerStateDatabase>().gamePlayerStateDao()
    }
    // endregion

    // region RecentlyPlayedGameDatabase
    single {
        // Single for the same reason as the player state database: one open instance for the whole
        // Koin context.
        get<Context>().createRecentlyPlayedGameDatabase()
    }
    factory {
        // Resolves through the single above, so every DAO it returns belongs to the same database
        // instance.
        get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao()
    }
    // endregion

    // region RecentlyPlayedGameDatabase migration
    factoryOf(::RecentlyPlayedGameDatabaseMigrationUsecase)
    // endregion

    // region GamesDestinationDatabase
    single {
        // The inner get() resolves one more dependency from this module's graph; it must be
        // registered or building this single fails at first use.
        get<Context>().createGamesDestinationDatabase(get())
    }
    factory {
        // Each DAO factory resolves the single database above, so all three DAOs share one
        // underlying instance.
        get<GamesDestinationDatabase>().gamePublicationResultDao()
    }
    factory {
        get<GamesDestinationDatabase>().gamePublicationProgressDao()
    }
    factory {
        get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao()
    }
    // The constructor's dependencies are resolved from Koin at each request, so each must be
    // registered somewhere in the loaded modules.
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
