/*
 * Builds an AmaliaGamesPublicationRepository from the Publication variant of the games destination
 * API, a publication memory cache, a publication converter and an exception converter. Each is
 * fetched from the scope by class with no qualifier, and the params argument goes unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmaliaGamesPublicationRepositoryFactory : Function2<Scope, ParametersHolder, AmaliaGamesPublicationRepository> {
    override fun invoke(factory: Scope, params: ParametersHolder): AmaliaGamesPublicationRepository {
        return AmaliaGamesPublicationRepository(
            api = factory.get(clazz = GamesDestinationBffApi.Publication::class, qualifier = null, parameters = null),
            cache = factory.get(
                clazz = GamePublicationMemoryCache::class,
                qualifier = null,
                parameters = null
            ),
            publicationConverter = factory.get(clazz = GamePublicationConverter::class, qualifier = null, parameters = null),
            exceptionConverter = factory.get(
                clazz = GamePublicationExceptionConverter::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
