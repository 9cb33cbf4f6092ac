/*
 * Produces a GamePlaylistsConverter around a gameListConverter resolved from the Koin scope by
 * parameter type, while any parameters that Koin passes in are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter

internal object GamePlaylistsConverterDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        GamePlaylistsConverter(
            gameListConverter = scope.get(),
        )
}
