package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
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
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Every use case here is a factory, so each injection builds a fresh instance; none of them may
 * rely on state kept between calls, and their dependencies must be bound in some other module.
 */
internal val usecaseModule = module {
    factoryOf(::DayIdProvider)

    factoryOf(::AmaliaGetEnrichedGameDetailsUsecase)

    factoryOf(::AmaliaUpdateGamePlayerStateUsecase)

    factoryOf(::AmaliaClearGamePlayerStateUsecase)

    factoryOf(::AmaliaMarkRecentlyPlayedGamePublicationUsecase)

    factoryOf(::AmaliaGetRecentlyPlayedGamesUsecase)

    factoryOf(::AmaliaFeedbackRequestStateUsecase)

    factoryOf(::AmaliaGamePushUsecase)

    factoryOf(::AmaliaGetDynamicTouchPointByPositionUsecase)

    // Written out by hand rather than with factoryOf because the reporting argument is resolved
    // explicitly as AmaliaGamesDestinationReporting, so Koin looks up that exact binding instead
    // of whatever type the constructor parameter declares.
    factory {
        DynamicTouchPointsPreloadUsecase(
            repository = get(),
            amaliaSdkReporting = get<AmaliaGamesDestinationReporting>()
        )
    }

    // The binding is registered under the RecentlyPlayedGameDatabaseMigrationUsecase type
    // explicitly, and each dependency is passed by name, so reordering constructor parameters
    // cannot swap same-typed arguments.
    factory<RecentlyPlayedGameDatabaseMigrationUsecase> {
        RecentlyPlayedGameDatabaseMigrationUsecase(
            context = get(),
            gamePublicationRecentlyPlayedDao = get(),
            gamePublicationRecentlyPlayedEntityFactory = get(),
            logger = get()
        )
    }

    factoryOf(::AmaliaGameStuckReportRequestStateUsecase)
}

/**
 * Text formatters live in a separate module so they can be loaded alongside the use cases that
 * take them as constructor parameters.
 */
internal val usecaseUtilModule = module {
    factoryOf(::GameStatusDataTextFormatter)

    factoryOf(::GamePublicationResultCompletedTextFormatter)
}
