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

/**
 * A factory gives each consumer a fresh DetailsUsecase, so no state is shared between details
 * screens.
 */
internal val usecaseModule = module {
    factoryOf(::DetailsUsecase)
}

/**
 * Declared with viewModel so instances are scoped to the owning ViewModelStore and survive
 * configuration changes, unlike plain factories.
 */
internal val viewModelModule = module {
    // Only the home tracking reducer is injected here; its type is inferred from the constructor
    // parameter.
    viewModel {
        HomeViewModel(
            gamesDestinationHomeInteractionTrackingReducer = get()
        )
    }
    // Both dispatchers share the CoroutineDispatcher type, so they are told apart only by
    // qualifier; dropping a qualifier makes Koin look up an unqualified dispatcher instead.
    viewModel {
        ExploreViewModel(
            getRecentlyPlayedGamesUsecase = get<AmaliaGetRecentlyPlayedGamesUsecase>(),
            amaliaGamesDestinationModule = get<AmaliaDestinationGamesModule>(),
            amaliaNewsRepository = get<AmaliaNewsRepository>(),
            amaliaGamesDestinationRepository = get<AmaliaGamesDestinationRepository>(),
            gamesDestinationHomeInteractionTrackingReducer = get<GamesDestinationHomeInteractionTrackingReducer>(),
            reporting = get<AmaliaGamesDestinationReporting>(),
            ioDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    // Key and variant are passed as injection parameters
    viewModel { (key: String, variant: NavigationDestination.Details.Variant) ->
        DetailsViewModel(
            key = key,
            detailsViewArguments = variant,
            viewStateUsecase = get(),
            viewStateConverter = get(),
            feedbackRequestStateUsecase = get(),
            gamesDestinationDetailInteractionTrackingReducer = get<GamesDestinationDetailInteractionTrackingReducer>(),
            reporting = get<AmaliaGamesDestinationReporting>(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    // The bundle key arrives as a Koin injection parameter, so callers must pass
    // parametersOf(bundleKey) when resolving this view model; resolving it without parameters
    // fails at creation time.
    viewModel { (bundleKey: String) ->
        BundleViewModel(
            bundleKey = bundleKey,
            repository = get(),
            gamesDestinationBundleInteractionTrackingReducer = get<GamesDestinationBundleInteractionTrackingReducer>(),
            reporting = get<AmaliaGamesDestinationReporting>(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
    // viewModelOf resolves every constructor argument with get(), so each dependency of
    // GamePlayerHostViewModel must already be registered without a qualifier.
    viewModelOf(::GamePlayerHostViewModel)
    // Each position is supplied by the caller as an injection parameter, so every touch point slot
    // gets its own view model bound to one DynamicTouchPointPosition; the destructured type must
    // match the passed parameter or resolution fails.
    viewModel { (position: DynamicTouchPointPosition) ->
        DynamicTouchPointViewModel(
            dynamicTouchPointPosition = position,
            getDynamicTouchPointByPositionUsecase = get<AmaliaGetDynamicTouchPointByPositionUsecase>(),
            gamesDynamicTouchPointInteractionTrackingReducer = get<GamesDynamicTouchPointInteractionTrackingReducer>(),
            ioDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        )
    }
}
