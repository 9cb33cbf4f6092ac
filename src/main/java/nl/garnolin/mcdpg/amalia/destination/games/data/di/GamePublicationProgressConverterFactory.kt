/*
 * Constructs a GamePublicationProgressConverter around a GameStatusDataConverter taken from the
 * scope with no qualifier or parameters, and the params argument is unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GamePublicationProgressConverterFactory : Function2<Scope, ParametersHolder, GamePublicationProgressConverter> {
    override fun invoke(factory: Scope, params: ParametersHolder): GamePublicationProgressConverter {
        // The progress repository factory resolves this converter by class, so when this
        // definition is registered it supplies that repository's domain progress converter.
        return GamePublicationProgressConverter(
            gameStatusDataConverter = factory.get(clazz = GameStatusDataConverter::class, qualifier = null, parameters = null)
        )
    }
}
