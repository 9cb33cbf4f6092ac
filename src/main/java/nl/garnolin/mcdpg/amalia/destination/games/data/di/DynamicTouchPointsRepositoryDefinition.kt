/*
 * Creates a DynamicTouchPointsRepository whose api, cache and converter all come from the Koin
 * scope, matched by parameter type; if any of them has no binding, resolution fails.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository

internal object DynamicTouchPointsRepositoryDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any = DynamicTouchPointsRepository(
        api = scope.get(),
        cache = scope.get(),
        converter = scope.get(),
    )
}
