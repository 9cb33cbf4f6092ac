/*
 * Builds a RecentlyPlayedOptionsConverter whose single constructor argument is passed by position
 * and resolved from the Koin scope by the type that parameter declares.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter

internal object RecentlyPlayedOptionsConverterDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        RecentlyPlayedOptionsConverter(scope.get())
}
