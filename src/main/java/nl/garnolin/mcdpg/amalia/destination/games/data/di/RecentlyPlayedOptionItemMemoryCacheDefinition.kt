/*
 * Gives Koin a newly constructed RecentlyPlayedOptionItemMemoryCache that needs nothing from the
 * scope, so each invocation of this definition creates a separate instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache

internal object RecentlyPlayedOptionItemMemoryCacheDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        RecentlyPlayedOptionItemMemoryCache()
}
