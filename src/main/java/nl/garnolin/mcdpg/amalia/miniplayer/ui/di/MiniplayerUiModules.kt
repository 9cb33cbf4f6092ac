/*
 * Defines Koin modules for the miniplayer UI and exposes them as one list to load together. None
 * is created at start, so each dependency is built on first lookup. The theme factory and router
 * are rebuilt for each request, while the UI module and state repository are shared singletons.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.di

import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module(createdAtStart = false) {
    // The UI module instance is taken from the registry; it must have been registered beforehand.
    single<AmaliaMiniplayerUiModule> {
        val module = get<AmaliaModuleRegistry>().get(AmaliaMiniplayerUiModule::class)
            ?: error("No module registered for ${AmaliaMiniplayerUiModule::class}")
        // The registry lookup is cast to the concrete type, so a differently typed registration
        // fails here with a cast exception.
        module as AmaliaMiniplayerUiModule
    }
}

private val themeFactory = module(createdAtStart = false) {
    factory {
        MiniplayerTheme.Factory(get())
    }
}

private val routers = module(createdAtStart = false) {
    factory {
        MiniplayerMediaRouter(get())
    }
}

private val repositories = module(createdAtStart = false) {
    // One repository instance serves every consumer and receives the ioDispatcher-qualified
    // dispatcher.
    single { MiniplayerStateRepository(get(), get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)) }
}

private val viewModels = module(createdAtStart = false) {
    viewModel {
        // The first two arguments are resolved by type alone; the dispatcher needs a qualifier to
        // pick the main one.
        MiniplayerViewModel(
            get(),
            get(),
            get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

val miniplayerUiModules: List<Module> = listOf(
    amaliaModule,
    themeFactory,
    routers,
    repositories,
    viewModels
)
