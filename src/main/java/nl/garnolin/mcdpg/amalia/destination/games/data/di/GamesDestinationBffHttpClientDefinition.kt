/*
 * Resolves the factory, environment provider and brand header interceptor from Koin, passes them
 * to a GamesDestinationBffHttpClientProvider and returns only that provider's bffHttpClient,
 * keeping no reference to the provider itself.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffHttpClientProvider

internal object GamesDestinationBffHttpClientDefinition : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AmaliaBffHttpClient =
        GamesDestinationBffHttpClientProvider(
            factory = scope.get(),
            environmentProvider = scope.get(),
            brandHeaderInterceptor = scope.get(),
        ).bffHttpClient
}
