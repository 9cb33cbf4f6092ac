package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new instance of [GameStatusDataConverter].
 *
 * Both the [scope] and [params] parameters are unused.
 */
class GameStatusDataConverterFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Needs nothing from the scope; it returns a new converter each time and keeps no state
     * between calls.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return GameStatusDataConverter()
    }
}
