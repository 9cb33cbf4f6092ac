/*
 * Supplies Koin with a definition that builds the enriched-game-details usecase from five
 * dependencies found in the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [AmaliaGetEnrichedGameDetailsUsecase].
 */
internal object AmaliaGetEnrichedGameDetailsFactory : Function2<
    Scope,
    ParametersHolder,
    AmaliaGetEnrichedGameDetailsUsecase,
    > {

    /**
     * Each get infers its type from the constructor parameter in that position, so retyping those
     * parameters changes what is resolved here.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AmaliaGetEnrichedGameDetailsUsecase = AmaliaGetEnrichedGameDetailsUsecase(
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
    )
}
