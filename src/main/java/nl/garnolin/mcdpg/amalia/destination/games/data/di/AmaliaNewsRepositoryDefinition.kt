/*
 * Builds an AmaliaNewsRepository for Koin, resolving its api and newsItemConverter from the scope
 * by the types the constructor expects, so both must be registered.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository

internal object AmaliaNewsRepositoryDefinition : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        AmaliaNewsRepository(
            api = scope.get(),
            newsItemConverter = scope.get()
        )
}
