/*
 * Hands Koin a freshly constructed DynamicTouchPointsMemoryCache that reads nothing from the scope
 * or the parameters, so each invocation yields a separate instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache

internal object DynamicTouchPointsMemoryCacheDefinition : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        DynamicTouchPointsMemoryCache()
}
