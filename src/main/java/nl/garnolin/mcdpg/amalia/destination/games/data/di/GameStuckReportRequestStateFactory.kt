/*
 * Supplies Koin with a definition that builds the game-stuck-report request state usecase around
 * the report request data store taken from the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating a [AmaliaGameStuckReportRequestStateUsecase].
 */
internal object GameStuckReportRequestStateFactory : Function2<
    Scope,
    ParametersHolder,
    AmaliaGameStuckReportRequestStateUsecase,
    > {
    /**
     * The data store is resolved by explicit type, and the parameters holder is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AmaliaGameStuckReportRequestStateUsecase = AmaliaGameStuckReportRequestStateUsecase(
        p1.get<GameStuckReportRequestDataStore>(),
    )
}
