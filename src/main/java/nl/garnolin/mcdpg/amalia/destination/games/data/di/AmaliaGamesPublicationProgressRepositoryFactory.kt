/*
 * Wires an AmaliaGamesPublicationProgressRepository from a publication repository, a progress DAO
 * and two progress converters, all resolved from the given scope without qualifiers or parameters.
 * It follows the same structure as the result repository factory and differs only in the DAO and
 * converter types.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmaliaGamesPublicationProgressRepositoryFactory : Function2<Scope, ParametersHolder, AmaliaGamesPublicationProgressRepository> {
    override fun invoke(factory: Scope, params: ParametersHolder): AmaliaGamesPublicationProgressRepository {
        return AmaliaGamesPublicationProgressRepository(
            publicationRepository = factory.get(clazz = AmaliaGamesPublicationRepository::class, qualifier = null, parameters = null),
            progressDao = factory.get(clazz = GamePublicationProgressDao::class, qualifier = null, parameters = null),
            progressDomainConverter = factory.get(
                clazz = GamePublicationProgressConverter::class,
                qualifier = null,
                parameters = null
            ),
            progressEntityConverter = factory.get(
                clazz = GamePublicationProgressEntityConverter::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}
