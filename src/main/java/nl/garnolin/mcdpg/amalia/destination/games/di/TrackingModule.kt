/*
 * Declares Koin factory definitions for the games destination's tracking objects, so every
 * resolution builds a fresh instance instead of sharing one. The dispatcher wraps the Amalia
 * tracking dispatcher, and each interaction tracking reducer is built from dependencies that Koin
 * resolves by constructor parameter type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.PositionListInPageCalculator
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import org.koin.dsl.module

internal val trackingModule = module {
    factory {
        // The typed get names the dependency explicitly, and creation fails if no loaded module
        // declares an AmaliaTrackingDispatcher.
        val amaliaTrackingDispatcher = get<AmaliaTrackingDispatcher>()
        GamesDestinationTrackingDispatcher(amaliaTrackingDispatcher)
    }

    factory {
        // Untyped get() calls take their types from the constructor parameters, so changing those
        // parameters changes what Koin must provide.
        GamesDestinationHomeInteractionTrackingReducer(
            get(),
            get(),
            get()
        )
    }

    factory {
        GamesDestinationDetailInteractionTrackingReducer(
            get(),
            get()
        )
    }

    factory {
        GamesDestinationBundleInteractionTrackingReducer(
            get(),
            get()
        )
    }

    factory {
        GamesDynamicTouchPointInteractionTrackingReducer(
            get(),
            get()
        )
    }

    factory {
        PositionListInPageCalculator()
    }
}
