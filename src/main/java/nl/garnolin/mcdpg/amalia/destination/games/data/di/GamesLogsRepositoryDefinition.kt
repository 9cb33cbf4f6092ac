/*
 * Creates a GamesLogsRepository from the api plus logsPostDtoConverter and
 * imageLogPostDtoConverter, with each dependency resolved from the Koin scope by its constructor
 * parameter type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository

internal object GamesLogsRepositoryDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any = GamesLogsRepository(
        api = scope.get(),
        logsPostDtoConverter = scope.get(),
        imageLogPostDtoConverter = scope.get()
    )
}
