/*
 * Wires DetailsUsecase from the enriched game details usecase, the push usecase and the detail
 * tracking reducer, and resolves each of them by type on every factory call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import org.koin.dsl.module

internal val usecaseModule = module {
    factory {
        val getEnrichedDetailsUsecase = get<AmaliaGetEnrichedGameDetailsUsecase>()
        val pushUsecase = get<AmaliaGamePushUsecase>()
        // This reducer is declared in trackingModule, so that module must be loaded with this one
        // for resolution to succeed.
        val trackingReducer = get<GamesDestinationDetailInteractionTrackingReducer>()
        DetailsUsecase(
            getEnrichedDetailsUsecase,
            pushUsecase,
            trackingReducer
        )
    }
}
