/*
 * Supplies Koin with a definition that builds the clear-game-player-state usecase from two
 * dependencies resolved in the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating a [AmaliaClearGamePlayerStateUsecase].
 */
internal object AmaliaClearGamePlayerStateFactory : Function2<
    Scope,
    ParametersHolder,
    AmaliaClearGamePlayerStateUsecase,
    > {

    /**
     * The parameters holder is ignored, and the first argument is fetched by explicit type while
     * the second takes its type from the constructor.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AmaliaClearGamePlayerStateUsecase = AmaliaClearGamePlayerStateUsecase(
        p1.get<AmaliaDestinationGamesDataModule>(),
        p1.get(),
    )
}
