/*
 * Builds the GamesDestinationBffApi from a multipart data converter and the HTTP client bound
 * under the gamesDestinationBffHttpClient qualifier, not an unqualified client of the same type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi

internal object GamesDestinationBffApiDefinition : (Scope, ParametersHolder) -> Any? {

    /**
     * Declares the concrete API type, which is narrower than Any? and allowed in an override.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesDestinationBffApi =
        GamesDestinationBffApi(
            bffHttpClient = scope.get(
                qualifier = AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient
            ),
            multiPartDataConverter = scope.get(),
        )
}
