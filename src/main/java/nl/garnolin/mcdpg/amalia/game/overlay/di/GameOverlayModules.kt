/*
 * Declares the game overlay's Koin definitions in three modules, exposed together as one list. The
 * overlay module instance comes from a registry lookup, and the theme provider reads its theme
 * data. The view model takes its config as a parameter and passes the same config on to the
 * tracker it resolves.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayTracker
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Because this is a single, the registry lookup runs once, on first request. If no
 * AmaliaGameOverlayModule is registered, resolution throws through error instead of yielding null.
 */
private val amaliaModule = module {
    single {
        get<AmaliaModuleRegistry>().get(AmaliaGameOverlayModule::class)
            ?: error("No module registered for ${AmaliaGameOverlayModule::class}")
    }
}

private val dataModule = module {
    // Callers must pass the overlay id as a parameter, for example parametersOf(id), and each
    // request builds a new instance.
    factory { (id: MCDPGGameOverlayId) -> GameResolverUsecase(id = id, gameRepository = get()) }

    factory { AmaliaGameConfigFactory(stringProvider = get(), legacyGameDeviceIdProvider = get()) }
}

private val viewModule = module {
    // Reads themeData from the singleton in amaliaModule, so that module has to be loaded for this
    // factory to resolve.
    factory { GameOverlayThemeProvider(context = get(), themeData = get<AmaliaGameOverlayModule>().themeData) }
    // GameOverlayViewModel
    viewModel { (config: GameOverlayConfig) ->
        GameOverlayViewModel(
            config = config,
            gameRepository = get(),
            gameConfigFactory = get(),
            tracker = get { parametersOf(config) },
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }

    // Each get() is resolved by the type of the matching constructor parameter.
    factory { ErrorSnackbarVisualsFactory(get(), get()) }

    factory { ErrorToastFactory(get(), get()) }

    // Receives the config that the view model forwards with parametersOf(config), so the tracker
    // and the view model share one config.
    factory { (config: GameOverlayConfig) -> GameOverlayTracker(config = config, eventFactory = get(), dispatcher = get()) }
}

/**
 * All three modules are needed together, because viewModule resolves the overlay module defined in
 * amaliaModule.
 */
public val gameOverlayModules: List<Module> = listOf(amaliaModule, dataModule, viewModule)
