package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new instance of [GamePublicationGoneExceptionConverter].
 *
 * Both the [scope] and [params] parameters are unused.
 */
class GamePublicationGoneExceptionConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Return type is Any to fit the Koin definition function shape; the concrete type is fixed
     * only by the class constructed below.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Every call builds a fresh converter; nothing is shared between calls.
        return GamePublicationGoneExceptionConverter()
    }
}
