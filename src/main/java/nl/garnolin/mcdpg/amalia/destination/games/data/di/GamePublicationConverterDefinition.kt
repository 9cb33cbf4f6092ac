/*
 * Builds a GamePublicationConverter around an imageConverter looked up in the Koin scope by type,
 * so no caller-supplied parameters influence the instance it returns.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter

internal object GamePublicationConverterDefinition : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        GamePublicationConverter(
            imageConverter = scope.get(),
        )
}
