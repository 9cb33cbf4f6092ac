/*
 * Wires a GameDetailsConverter from an imageConverter and a module, both resolved from the Koin
 * scope by the constructor's parameter types, while the supplied parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter

internal object GameDetailsConverterDefinition : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return GameDetailsConverter(
            imageConverter = scope.get(),
            module = scope.get(),
        )
    }
}
