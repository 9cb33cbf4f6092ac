/*
 * Assembles a GamePublicationExceptionConverter from httpErrorTypedConverter and
 * goneExceptionConverter, both resolved out of the Koin scope by constructor parameter type, and
 * it leaves the parameters holder unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter

internal object GamePublicationExceptionConverterDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        GamePublicationExceptionConverter(
            httpErrorTypedConverter = scope.get(),
            goneExceptionConverter = scope.get(),
        )
}
