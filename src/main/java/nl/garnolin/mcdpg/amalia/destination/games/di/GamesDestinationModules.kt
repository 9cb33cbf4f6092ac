/*
 * Builds the Koin dependency graph for the games destination and gathers it into
 * gamesDestinationModules, the list callers load as a whole. It covers use cases, view-state
 * converters, view models, screen-size providers, analytics factories and the games module
 * instance. View models pull their collaborators from the other modules by type, so a view model
 * can only be built once every module it reaches into is loaded. The details, bundle and dynamic
 * touch point view models also take runtime values passed as injection parameters when they are
 * requested. The two coroutine dispatchers share one type and are told apart only by qualifier.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint.DynamicTouchPointViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExploreViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationDefaultPropertiesProviderImpl
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry

/**
 * DetailsUsecase is a factory, so each resolution, such as DetailsViewModel's detailsUsecase =
 * get(), receives a new instance whose constructor arguments are resolved by type from the same
 * graph.
 */
internal val usecaseModule = module {
    factoryOf(::DetailsUsecase)
}

/**
 * Blocks with a destructured lambda need their values passed as injection parameters in the
 * declared order, for example a String key then a Details variant; a missing or mistyped parameter
 * makes resolution fail.
 */
internal val viewModelModule = module {
    // The type requested by get() is inferred from HomeViewModel's homeTrackingReducer parameter.
    viewModel {
        HomeViewModel(
            homeTrackingReducer = get()
        )
    }
    viewModel {
        // Both dispatchers are CoroutineDispatcher, so only the qualifiers select the IO one or
        // the main one. Requesting AmaliaDestinationGamesModule here triggers the registry lookup
        // in amaliaModule the first time it runs.
        ExploreViewModel(
            recentlyPlayedItemsUsecase = get<AmaliaGetRecentlyPlayedGamesUsecase>(),
            module = get<AmaliaDestinationGamesModule>(),
            newsRepository = get<AmaliaNewsRepository>(),
            destinationRepository = get<AmaliaGamesDestinationRepository>(),
            tracking = get<GamesDestinationHomeInteractionTrackingReducer>(),
            gamesReporting = get<AmaliaGamesDestinationReporting>(),
            ioDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    // Key and variant are passed as injection parameters
    viewModel { (key: String, variant: NavigationDestination.Details.Variant) ->
        DetailsViewModel(
            gameId = key,
            variant = variant,
            detailsUsecase = get(),
            detailsViewStateConverter = get(),
            feedbackRequestStateUsecase = get(),
            detailTrackingReducer = get<GamesDestinationDetailInteractionTrackingReducer>(),
            gamesReporting = get<AmaliaGamesDestinationReporting>(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    // bundleKey is the only injection parameter and becomes bundleId; the type for repository is
    // inferred from BundleViewModel's constructor.
    viewModel { (bundleKey: String) ->
        BundleViewModel(
            bundleId = bundleKey,
            repository = get(),
            bundleTrackingReducer = get<GamesDestinationBundleInteractionTrackingReducer>(),
            gamesReporting = get<AmaliaGamesDestinationReporting>(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    // viewModelOf resolves each constructor argument of GamePlayerHostViewModel by type alone,
    // without qualifiers.
    viewModelOf(::GamePlayerHostViewModel)
    // The caller must pass a DynamicTouchPointPosition as the injection parameter; it is handed
    // through unchanged as the view model's position.
    viewModel { (position: DynamicTouchPointPosition) ->
        DynamicTouchPointViewModel(
            position = position,
            getDynamicTouchPointByPosition = get<AmaliaGetDynamicTouchPointByPositionUsecase>(),
            tracking = get<GamesDynamicTouchPointInteractionTrackingReducer>(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}

/**
 * DetailsViewStateConverter is a factory, so each DetailsViewModel built receives its own
 * converter.
 */
val viewStateConverterModule =
    module {
        factoryOf(::DetailsViewStateConverter)
    }

/**
 * Resolving AmaliaDestinationGamesModule requires an AmaliaModuleRegistry binding to be available
 * when the games module is first requested.
 */
private val amaliaModule =
    org.koin.dsl.module {
        // As a single, the registry lookup runs once, on first request, and the result is reused
        // afterwards. If nothing is registered, an IllegalStateException naming the class is
        // thrown. A registered value of another type fails the cast with a ClassCastException.
        single<AmaliaDestinationGamesModule> {
            // The games module instance comes from the registry of installed Amalia modules
            val amaliaModules = get<AmaliaModuleRegistry>()
            (amaliaModules.get(AmaliaDestinationGamesModule::class)
                ?: throw IllegalStateException("No module registered for ${AmaliaDestinationGamesModule::class}"))
                as AmaliaDestinationGamesModule
        }
    }

private val analyticsGenerator =
    org.koin.dsl.module {
        // The explicit factory registers GamesDestinationDefaultPropertiesProviderImpl under the
        // interface type, so requests for GamesDestinationDefaultPropertiesProvider resolve; its
        // single constructor argument is resolved by type.
        factory<GamesDestinationDefaultPropertiesProvider> { GamesDestinationDefaultPropertiesProviderImpl(get()) }
        // A new GamesDestinationAnalyticsEventFactory is built on every request, with its
        // constructor arguments resolved by type.
        factoryOf(::GamesDestinationAnalyticsEventFactory)
    }

private val screenSizeProviderModule =
    org.koin.dsl.module {
        // Each page's screen-size provider is a factory, so every injection point gets a new
        // instance.
        factoryOf(::HomePageScreenSizeDimensionProvider)

        factoryOf(::DetailPageScreenSizeDimensionProvider)

        factoryOf(::BundlePageScreenSizeDimensionProvider)
    }

/**
 * ThemeModuleLambda is passed as the module's declaration body, so whatever it registers belongs
 * to themeModule.
 */
private val themeModule =
    org.koin.dsl.module(moduleDeclaration = ThemeModuleLambda)

/**
 * Every module here must be loaded together.
 */
val gamesDestinationModules =
    listOf(
        amaliaModule,
        usecaseModule,
        viewStateConverterModule,
        viewModelModule,
        uiModule,
        screenSizeProviderModule,
        themeModule,
        trackingModule,
        analyticsGenerator,
    )
