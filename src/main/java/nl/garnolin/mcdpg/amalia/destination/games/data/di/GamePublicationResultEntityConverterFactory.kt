/*
 * Returns a new GamePublicationResultEntityConverter built with no arguments, consulting neither
 * the scope nor the params holder. The result repository factory resolves this type as its entity
 * converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GamePublicationResultEntityConverterFactory : Function2<Scope, ParametersHolder, GamePublicationResultEntityConverter> {
    override fun invoke(factory: Scope, params: ParametersHolder): GamePublicationResultEntityConverter {
        return GamePublicationResultEntityConverter()
    }
}
