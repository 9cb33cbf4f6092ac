/*
 * Supplies Koin with a definition that builds the recently-played database migration usecase. It
 * resolves both the legacy recently-played DAO and the games-destination recently-played DAO,
 * together with the entity factory, the day ID provider, the reporting object and an IO
 * dispatcher, so each of these must be resolvable from the same scope before the usecase is
 * requested.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating a [RecentlyPlayedGameDatabaseMigrationUsecase].
 */
internal object RecentlyPlayedGameDatabaseMigrationFactory : Function2<Scope, ParametersHolder, RecentlyPlayedGameDatabaseMigrationUsecase> {
    /**
     * Each dependency is fetched by explicit type in constructor order, and only the dispatcher
     * uses a qualifier, the IO one.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): RecentlyPlayedGameDatabaseMigrationUsecase = RecentlyPlayedGameDatabaseMigrationUsecase(
        p1.get<RecentlyPlayedGameDao>(),
        p1.get<GamePublicationRecentlyPlayedDao>(),
        p1.get<DayIdProvider>(),
        p1.get<GamePublicationRecentlyPlayedEntityFactory>(),
        p1.get<AmaliaGamesDestinationReporting>(),
        p1.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
