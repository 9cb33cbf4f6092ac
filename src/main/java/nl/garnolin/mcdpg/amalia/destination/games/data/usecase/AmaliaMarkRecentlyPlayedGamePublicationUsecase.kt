package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess

/**
 * Usecase for updating the recently played list for GAME publications. It fetches the publication by ID, creates a dao entity with
 * [GamePublicationRecentlyPlayedEntityFactory] and inserts it into the dao.
 */
internal class AmaliaMarkRecentlyPlayedGamePublicationUsecase(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    internal val dao: GamePublicationRecentlyPlayedDao,
    internal val entityFactory: GamePublicationRecentlyPlayedEntityFactory
) {

    /**
     * Nothing is inserted when the publication lookup fails, and the failure is not reported to
     * the caller.
     */
    suspend operator fun invoke(publicationId: String) {
        // The entity stores the game and variant ids from the fetched publication alongside the
        // given publication id.
        publicationRepository.getPublication(publicationId).runSuspendOnSuccess { publication ->
            dao.insert(entityFactory.create(publication.gameId, publication.gameVariantId, publicationId))
        }
    }
}
