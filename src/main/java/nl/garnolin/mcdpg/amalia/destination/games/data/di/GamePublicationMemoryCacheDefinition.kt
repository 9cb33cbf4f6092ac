/*
 * Hands Koin a freshly constructed GamePublicationMemoryCache that takes no dependencies, so each
 * invocation of this definition yields a separate instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache

internal object GamePublicationMemoryCacheDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        GamePublicationMemoryCache()
}
