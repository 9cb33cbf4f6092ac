/*
 * Supplies Koin with a definition that builds the dynamic touch points preload usecase from the
 * games data module, the touch point repository and a coroutine dispatcher, all resolved in the
 * calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [DynamicTouchPointsPreloadUsecase].
 */
internal object DynamicTouchPointsPreloadFactory : Function2<
    Scope,
    ParametersHolder,
    DynamicTouchPointsPreloadUsecase,
    > {

    /**
     * The dispatcher is looked up with the IO qualifier, so the usecase receives the dispatcher
     * registered under that qualifier rather than an unqualified one, and resolution fails if none
     * is registered there.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DynamicTouchPointsPreloadUsecase = DynamicTouchPointsPreloadUsecase(
        p1.get<AmaliaDestinationGamesDataModule>(),
        p1.get<DynamicTouchPointsRepository>(),
        p1.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
