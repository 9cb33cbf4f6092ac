/*
 * Returns a new GamePublicationProgressEntityConverter, which takes no constructor arguments, so
 * nothing is resolved from the scope and the params holder is ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GamePublicationProgressEntityConverterFactory : Function2<Scope, ParametersHolder, GamePublicationProgressEntityConverter> {
    override fun invoke(factory: Scope, params: ParametersHolder): GamePublicationProgressEntityConverter {
        return GamePublicationProgressEntityConverter()
    }
}
