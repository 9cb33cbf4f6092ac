/*
 * Produces a GameListConverter that receives its gameListItemConverter from the Koin scope by
 * parameter type, while the ParametersHolder that Koin passes in goes unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter

internal object GameListConverterDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        GameListConverter(
            gameListItemConverter = scope.get(),
        )
}
