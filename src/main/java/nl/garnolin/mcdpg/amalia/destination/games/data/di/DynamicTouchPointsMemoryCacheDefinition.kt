package nl.garnolin.mcdpg.amalia.destination.games.data.di

import parameter.ParametersHolder
import scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache

internal object DynamicTouchPointsMemoryCacheDefinition : (Scope, ParametersHolder) -> Any? {
    /**
     * Creates a new empty cache per invocation, with no scope lookups.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        DynamicTouchPointsMemoryCache()
}
