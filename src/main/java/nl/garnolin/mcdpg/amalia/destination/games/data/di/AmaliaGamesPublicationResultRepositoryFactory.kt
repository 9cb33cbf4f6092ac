/*
 * Wires an AmaliaGamesPublicationResultRepository from the publication repository, a result DAO,
 * and the domain and entity result converters. Each is resolved from the scope with no qualifier
 * and no parameters, and the params argument is ignored. Its structure matches the progress
 * repository factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmaliaGamesPublicationResultRepositoryFactory : Function2<Scope, ParametersHolder, AmaliaGamesPublicationResultRepository> {
    override fun invoke(factory: Scope, params: ParametersHolder): AmaliaGamesPublicationResultRepository {
        return AmaliaGamesPublicationResultRepository(
            publicationRepository = factory.get(clazz = AmaliaGamesPublicationRepository::class, qualifier = null, parameters = null),
            resultDao = factory.get(clazz = GamePublicationResultDao::class, qualifier = null, parameters = null),
            resultDomainConverter = factory.get(
                clazz = GamePublicationResultConverter::class,
                qualifier = null,
                parameters = null
            ),
            resultEntityConverter = factory.get(
                clazz = GamePublicationResultEntityConverter::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
