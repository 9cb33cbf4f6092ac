/*
 * Wires the games player into Koin dependency injection through three modules that are exported
 * together as one list. The first module pulls the player's own module object out of the shared
 * registry. The data module builds converters and reporting use cases. The view module builds the
 * view model, theme, error UI, tracker and result contract. Bindings that take a GamePlayerConfig
 * pass that same config to their dependencies through parametersOf, so one player session's
 * objects all share it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerAuthFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * This is the only single binding here; every other binding is a factory that creates a new
 * instance on each resolution.
 */
private val amaliaModule = module {
    single<AmaliaDestinationGamesPlayerModule> {
        // The lookup runs on first resolution. A missing registry entry throws an
        // IllegalStateException with the class name at that point, not at startup.
        val module: AmaliaModule = get<AmaliaModuleRegistry>()
            .get(AmaliaDestinationGamesPlayerModule::class)
            ?: error("No module registered for ${AmaliaDestinationGamesPlayerModule::class}")
        // If the registry holds some other AmaliaModule under this key, this cast throws a
        // ClassCastException.
        module as AmaliaDestinationGamesPlayerModule
    }
}

private val dataModule = module {
    factory {
        GameDeviceIdProvider(
            deviceIdProvider = get()
        )
    }

    // The module parameter resolves to the singleton AmaliaDestinationGamesPlayerModule declared
    // above. GameDeviceIdProvider comes from the factory just before this one.
    factory {
        AmaliaGameConfigFactory(
            module = get(),
            stringProvider = get(),
            gameDeviceIdProvider = get()
        )
    }

    factory {
        GameStatusDataConverter()
    }

    // The publication result and progress converters each get their own new
    // GameStatusDataConverter, because that binding is a factory.
    factory {
        GamePublicationResultConverter(
            gameStatusDataConverter = get()
        )
    }

    factory {
        GamePublicationProgressConverter(
            gameStatusDataConverter = get()
        )
    }

    factory {
        GameConfigLogConverter(
            module = get()
        )
    }

    factory {
        ScreenStuckPayloadConverter(
            gameConfigLogConverter = get()
        )
    }

    // Koin takes the config by destructuring the supplied parameters. Resolving this type without
    // parametersOf(config) fails.
    factory { (config: GamePlayerConfig) ->
        GamesDestinationPlayerExceptionFactory(
            config = config,
            module = get(),
            gameDeviceIdProvider = get()
        )
    }

    factory { (config: GamePlayerConfig) ->
        CurrentGameWebDebugDataUsecase(
            config = config,
            debugRepository = get(),
            logConverter = get()
        )
    }

    // The config is passed on so the debug data use case is built for the same player session as
    // this reporter. The log event and screen stuck reporters below follow the same pattern.
    factory { (config: GamePlayerConfig) ->
        ReportGamesDestinationPlayerExceptionUsecase(
            debugDataUsecase = get { parametersOf(config) },
            reporting = get()
        )
    }

    factory { (config: GamePlayerConfig) ->
        ReportGamesDestinationPlayerLogEventUsecase(
            debugDataUsecase = get { parametersOf(config) },
            reporting = get()
        )
    }

    factory { (config: GamePlayerConfig) ->
        ReportScreenStuckUsecase(
            debugDataUsecase = get { parametersOf(config) },
            converter = get(),
            reporting = get(),
            stateUsecase = get()
        )
    }
}

private val viewModule = module {
    factory {
        // The theme data is read from the singleton module when this factory runs, so each
        // provider sees whatever that module currently exposes.
        GameDestinationPlayerThemeProvider(
            context = get(),
            themeData = get<AmaliaDestinationGamesPlayerModule>().themesData,
            fontFamilyFactory = get()
        )
    }
    // Of the view model's dependencies, five depend on the session: screen stuck reporting,
    // tracker factory, exception reporting and exception factory here, plus the config itself.
    // Those four receive the same config through parametersOf. The rest are resolved without
    // parameters.
    factory {
        (config: GamePlayerConfig) ->
        GamesDestinationPlayerViewModel(
            config = config,
            gamePublicationResultRepository = get(),
            gameConfigFactory = get(),
            markRecentlyPlayedGameUsecase = get(),
            updateGamePlayerStateUsecase = get(),
            clearGamePlayerStateUsecase = get(),
            feedbackRequestStateUsecase = get(),
            repository = get(),
            gamePublicationResultConverter = get(),
            gamePublicationProgressRepository = get(),
            gamePublicationProgressConverter = get(),
            reportScreenStuckUsecase = get { parametersOf(config) },
            trackerFactory = get { parametersOf(config) },
            reportExceptionUsecase = get { parametersOf(config) },
            exceptionFactory = get { parametersOf(config) },
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    factory {
        ErrorSnackbarVisualsFactory(
            visualsFactory = get(),
            stringProvider = get()
        )
    }
    factory {
        ErrorToastFactory(
            context = get(),
            stringProvider = get()
        )
    }
    // This binding is what the view model receives as trackerFactory. Its log event use case is
    // built with the same config.
    factory { (config: GamePlayerConfig) ->
        GamesDestinationPlayerTracker.Factory(
            config = config,
            eventFactory = get(),
            logEventUsecase = get { parametersOf(config) },
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            dispatcher = get()
        )
    }
    factory { GamesDestinationPlayerAuthFactory() }
    factory {
        AmaliaGamesDestinationPlayerFactory()
    }
    // The contract receives a new AmaliaGamesDestinationPlayerFactory from the binding above, not
    // a shared instance.
    factory {
        AmaliaGamesDestinationPlayerResultContract(
            factory = get()
        )
    }
    factory {
        FontFamilyFactory()
    }
}

/**
 * All three modules must be loaded together. The data and view bindings resolve the player module
 * from amaliaModule, and the view bindings depend on converters and use cases from dataModule.
 */
val gamesDestinationPlayerModules = listOf(amaliaModule, dataModule, viewModule)
