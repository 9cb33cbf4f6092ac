/*
 * Builds the Koin dependency-injection setup for the Kijk destination UI and hands it to the
 * caller as a list of modules. The UI module object is looked up once from the
 * AmaliaModuleRegistry and kept as a singleton, and the home and production page view models read
 * it. Each page view model receives its runtime values (ids, labels, page config) as positional
 * Koin parameters, and everything else is resolved through get(). Snackbar, tracking and parser
 * classes are factories, so each injection gets a new instance. The page config parser is the only
 * definition bound to the mountpoint argument.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.di

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.AmaliaKijkDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkFeedbackUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkProductionPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.AmaliaDestinationKijkUiModule
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationType
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.DefaultKijkPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.error.KijkNotFoundSnackBarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.error.KijkSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home.KijkHomePageViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.playlist.KijkPlaylistPageViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageRefreshScheduler
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.production.KijkProductionPageViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show.KijkShowPageViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows.KijkShowsPageViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.keyword.KijkKeywordPageViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.segment.KijkSegmentPageViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.KijkDestinationLinkParser
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.KijkDestinationPageConfigParser
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.navigation.MCDPGKijkDestinationRouteParser
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingParams
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking.KijkDestinationTrackingReducer
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The caller must load every module in the list, because view models here resolve types from the
 * other modules. Four modules are shared top-level vals, so each call returns those same Module
 * instances; only the navigation module is built anew per call, capturing the given mountpoint.
 */
fun kijkDestinationModules(
    mountpoint: MCDPGKijkDestinationType,
): List<Module> =
    listOf(
        amaliaModule,
        viewModelModule,
        snackBarModule,
        trackingModule,
        navigationModule(mountpoint),
    )

private val amaliaModule: Module =
    module {
        // Resolved lazily on first request and then cached. If the registry has no entry for the
        // class, checkNotNull throws IllegalStateException with the class in the message, so
        // resolving the home or production view models fails too. The cast applies to the checked
        // result.
        single {
            val module = get<AmaliaModuleRegistry>().get(AmaliaDestinationKijkUiModule::class)
            checkNotNull(module) { "No module registered for ${AmaliaDestinationKijkUiModule::class}" } as AmaliaDestinationKijkUiModule
        }
    }

private val viewModelModule: Module =
    module {
        // viewModel definitions act as factories, so each
        // get<DefaultKijkPushSubscriptionViewModel>() in the home and production definitions below
        // yields its own instance.
        viewModel {
            DefaultKijkPushSubscriptionViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }

        // Callers must pass exactly one AmaliaKijkPageConfig in parametersOf; Koin destructures
        // parameters by position and casts to the declared type.
        viewModel { (pageConfig: AmaliaKijkPageConfig) ->
            // Dependencies are resolved in this order before the constructor call
            val homePageUseCase = get<AmaliaKijkHomePageUseCase>()
            val amaliaDestinationKijkUiModule = get<AmaliaDestinationKijkUiModule>()
            val kijkFeedbackUseCase = get<AmaliaKijkFeedbackUseCase>()
            val pushSubscriptionViewModel = get<DefaultKijkPushSubscriptionViewModel>()
            val reporting = get<AmaliaKijkDestinationReporting>()
            // The two qualifiers select different CoroutineDispatcher definitions, which must be
            // registered elsewhere under exactly these qualifiers; otherwise resolution fails.
            val ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
            val mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            KijkHomePageViewModel(
                pageConfig,
                kijkFeedbackUseCase,
                homePageUseCase,
                ioDispatcher,
                mainDispatcher,
                pushSubscriptionViewModel,
                reporting,
                amaliaDestinationKijkUiModule,
            )
        }

        // Parameters are positional: the String comes first, then the page config. Passing them in
        // the other order fails the cast at runtime.
        viewModel { (telephoneNumber: String, pageConfig: AmaliaKijkPageConfig) ->
            KijkShowPageViewModel(
                telephoneNumber,
                pageConfig,
                get(),
                get(),
                get(),
                get(),
            )
        }

        // Both ids are Strings, so swapping playListUuid and partnerObjectId raises no error but
        // gives the view model the wrong values.
        viewModel { (playListUuid: String, partnerObjectId: String, pageConfig: AmaliaKijkPageConfig) ->
            KijkPlaylistPageViewModel(
                playListUuid,
                partnerObjectId,
                pageConfig,
                get(),
                get(),
            )
        }

        // partnerObjectId is the first parameter here but goes last to the constructor.
        viewModel { (partnerObjectId: String, pageConfig: AmaliaKijkPageConfig) ->
            val productionPageUseCase = get<AmaliaKijkProductionPageUseCase>()
            val pushSubscriptionViewModel = get<DefaultKijkPushSubscriptionViewModel>()
            // adPropertiesProvider() is called once when the view model is created, so the view
            // model keeps the ad properties current at that moment.
            val adProperties = get<AmaliaDestinationKijkUiModule>().adPropertiesProvider()
            // Constructed directly rather than through Koin, so each production view model owns a
            // separate scheduler.
            val refreshScheduler = KijkProductionPageRefreshScheduler()
            KijkProductionPageViewModel(
                pageConfig,
                adProperties,
                productionPageUseCase,
                pushSubscriptionViewModel,
                refreshScheduler,
                partnerObjectId,
            )
        }

        // Takes only the page config as a parameter; the other two dependencies come from the
        // container.
        viewModel { (pageConfig: AmaliaKijkPageConfig) ->
            KijkShowsPageViewModel(
                pageConfig,
                get(),
                get(),
            )
        }

        viewModel { (segmentId: String, pageConfig: AmaliaKijkPageConfig) ->
            KijkSegmentPageViewModel(
                segmentId,
                pageConfig,
                get(),
                get(),
            )
        }

        viewModel { (keywordLabel: String, pageConfig: AmaliaKijkPageConfig) ->
            KijkKeywordPageViewModel(
                keywordLabel,
                pageConfig,
                get(),
                get(),
            )
        }
    }

private val snackBarModule: Module =
    module {
        // Factory definitions: every injection builds a new visuals factory.
        factory {
            KijkNotFoundSnackBarVisualsFactory(
                get(),
            )
        }

        factory {
            KijkSnackbarVisualsFactory(
                get(),
                get(),
            )
        }
    }

private val trackingModule: Module =
    module {
        // Each request gets new tracking params, so no tracking state is shared between consumers.
        factory { KijkDestinationTrackingParams() }
        factory { KijkDestinationTrackingReducer(get()) }
    }

private fun navigationModule(
    mountpoint: MCDPGKijkDestinationType,
): Module =
    module {
        // Single within the Koin context, holding the mountpoint captured when
        // kijkDestinationModules was called.
        single {
            KijkDestinationPageConfigParser(mountpoint)
        }

        // A new link parser is built per injection, with both dependencies resolved at that time.
        factory {
            KijkDestinationLinkParser(
                get(),
                get(),
            )
        }

        factory {
            MCDPGKijkDestinationRouteParser(
                get(),
                get(),
            )
        }
    }
