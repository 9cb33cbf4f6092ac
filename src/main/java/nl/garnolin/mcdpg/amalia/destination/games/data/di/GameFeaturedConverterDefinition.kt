/*
 * Produces a GameFeaturedConverter backed by a gameListConverter taken from the Koin scope, so
 * that converter must be resolvable before this one can be built.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter

internal object GameFeaturedConverterDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        GameFeaturedConverter(
            gameListConverter = scope.get(),
        )
}
