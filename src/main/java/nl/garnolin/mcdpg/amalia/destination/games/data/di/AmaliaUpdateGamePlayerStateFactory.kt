/*
 * Supplies Koin with a definition that builds the update-game-player-state usecase from a single
 * dependency in the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating a [AmaliaUpdateGamePlayerStateUsecase].
 */
internal object AmaliaUpdateGamePlayerStateFactory : Function2<
    Scope,
    ParametersHolder,
    AmaliaUpdateGamePlayerStateUsecase,
    > {
    /**
     * The one get takes its type from the constructor, and the parameters holder goes unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AmaliaUpdateGamePlayerStateUsecase = AmaliaUpdateGamePlayerStateUsecase(
        p1.get(),
    )
}
