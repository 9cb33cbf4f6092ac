/*
 * Declares the Koin dependency graph for the car media UI, split into seven private modules that
 * `carUiModules` exposes as one list. `single` definitions hold one shared instance per Koin
 * context, while `factory` definitions build a new object on every `get()`. Data flows from
 * connection state and media item factories into the controllers, and `CarRouter` pulls in every
 * controller except `SearchController`. Definitions resolve lazily at `get()` time, so a missing
 * binding fails only when something first asks for it.
 */
package nl.garnolin.mcdpg.amalia.car.ui.di

import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiModule
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarLibraryRootFactory
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarMediaSessionCallbackDelegate
import nl.garnolin.mcdpg.amalia.car.ui.controller.HomeController
import nl.garnolin.mcdpg.amalia.car.ui.controller.NewEpisodesController
import nl.garnolin.mcdpg.amalia.car.ui.controller.PodcastDetailController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RadioController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RecentlyPlayedController
import nl.garnolin.mcdpg.amalia.car.ui.controller.RootController
import nl.garnolin.mcdpg.amalia.car.ui.controller.SearchController
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarDateHelper
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.ErrorMediaItemFactory
import nl.garnolin.mcdpg.amalia.car.ui.permission.PlaybackPermissionHandler
import nl.garnolin.mcdpg.amalia.car.ui.player.AmaliaCarPlaybackPreparer
import nl.garnolin.mcdpg.amalia.car.ui.player.CarMediaSourceFactory
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouteFactory
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouter
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouterTitles
import nl.garnolin.mcdpg.amalia.car.ui.router.CarUriFactory
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionStateRepository
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarConnectionTracker
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracker
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.core.module.Module
import org.koin.dsl.module
import androidx.car.app.connection.CarConnection

/**
 * Looks up the car UI module in the registry when first requested and caches it as a single; if
 * none is registered, `error` throws an `IllegalStateException` at that first resolution.
 */
private val amaliaModule: Module = module {
    single<AmaliaCarUiModule> {
        get<AmaliaModuleRegistry>().get(AmaliaCarUiModule::class)
            ?: error("No module registered for ${AmaliaCarUiModule::class}")
    }
}

private val carStateModule: Module = module {
    // A factory, so every `get()` makes a new `CarConnection`; its one constructor argument is
    // resolved by type from the graph.
    factory {
        CarConnection(get())
    }

    // A single, so every consumer shares one connection state. The qualifier picks the process
    // lifecycle owner over any other `LifecycleOwner` binding.
    single {
        CarConnectionStateRepository(
            appLifecycleOwner = get(AmaliaKoinQualifierUtilPlatform.appProcessLifecyleOwner),
            carConnection = get(),
            amaliaCrashlytics = get(),
        )
    }

    // Shares the single connection repository with the other consumers, and takes the qualified
    // main dispatcher rather than an unqualified one.
    single {
        PlaybackPermissionHandler(
            carConnectionStateRepository = get(),
            videoPlaybackPermissionHandler = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}

private val carUtilsModule: Module = module {
    // A new helper per `get()`, though the single `CarMediaItemFactory` captures one instance for
    // its whole life.
    factory {
        CarDateHelper(context = get())
    }
}

private val trackingModule = module {
    // A single, so one tracker watches the shared connection repository.
    single {
        CarConnectionTracker(
            carConnectionStateRepository = get(),
            audioContextHolder = get(),
            tracker = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
    // Its dispatcher is resolved unqualified, unlike the qualified main dispatcher used above.
    single {
        CarTracker(
            dispatcher = get(),
            hardwareInfo = get(),
        )
    }
}

private val carFactoriesModule: Module = module {
    // The five positional `get()` calls resolve by each constructor parameter's type, so
    // parameters of the same type cannot be told apart here.
    factory {
        AmaliaCarPlaybackPreparer(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        CarMediaSessionCallbackDelegate(
            get(),
            get(),
            get(),
        )
    }

    // Stateless construction: no dependencies and a fresh instance per request.
    factory {
        CarUriFactory()
    }

    factory {
        CarRouteFactory()
    }

    factory {
        CarLibraryRootFactory(
            packageValidator = get(),
        )
    }

    // A single shared by all controllers. The factory-scoped `CarRouteFactory` and `CarDateHelper`
    // it receives are resolved once and kept.
    single {
        CarMediaItemFactory(
            stringProvider = get(),
            carRouteFactory = get(),
            dateHelper = get(),
            resourceHelper = get(),
            carRouterTitles = get(),
            playerHistoryRepository = get(),
            playerHistoryKeyProvider = get(),
        )
    }

    single {
        ErrorMediaItemFactory(
            stringProvider = get(),
            resourceHelper = get(),
        )
    }

    single {
        CarMediaSourceFactory(
            radioRepository = get(),
            carUriFactory = get(),
            radioStationMediaMapper = get(),
        )
    }
}

private val carControllersModule: Module = module {
    // Controllers are factories, so each `CarRouter` resolution builds new controllers, but they
    // all share the single `CarMediaItemFactory`.
    factory {
        RootController(
            stringProvider = get(),
            mediaItemFactory = get(),
            module = get(),
        )
    }

    factory {
        HomeController(
            stringProvider = get(),
            carRepository = get(),
            carMediaItemFactory = get(),
        )
    }

    factory {
        NewEpisodesController(
            carRepository = get(),
            carMediaItemFactory = get(),
        )
    }

    factory {
        PodcastDetailController(
            carRepository = get(),
            carMediaItemFactory = get(),
        )
    }

    factory {
        RecentlyPlayedController(
            getContinueListeningItems = get(),
            filterPodcasts = get(),
            carMediaItemFactory = get(),
        )
    }

    factory {
        RadioController(
            radioRepository = get(),
            carMediaItemFactory = get(),
        )
    }

    // Resolved on its own rather than through `CarRouter`, with each named argument bound by
    // parameter type.
    factory {
        SearchController(
            searchUsecase = get(),
            carRouterFactory = get(),
            tracker = get(),
        )
    }
}

private val carRouterModule: Module = module {
    // A single, so the same titles instance reaches both `CarMediaItemFactory` and any other
    // consumer.
    single {
        CarRouterTitles()
    }

    // A factory, so each `get()` yields a new router with freshly built controllers.
    factory {
        CarRouter(
            rootController = get(),
            homeController = get(),
            newEpisodesController = get(),
            podcastDetailController = get(),
            recentlyPlayedController = get(),
            radioController = get(),
            errorMediaItemFactory = get(),
            uriFactory = get(),
        )
    }
}

/**
 * These modules must be loaded together because definitions cross them, for example
 * `CarMediaItemFactory` needs `CarRouterTitles` from `carRouterModule`. Bindings such as
 * `stringProvider` resolve from definitions outside this list.
 */
val carUiModules: List<Module> =
    listOf(
        amaliaModule,
        carStateModule,
        trackingModule,
        carUtilsModule,
        carFactoriesModule,
        carControllersModule,
        carRouterModule,
    )
