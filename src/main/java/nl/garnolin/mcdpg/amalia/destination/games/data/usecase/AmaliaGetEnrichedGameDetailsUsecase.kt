/*
 * Loads a game's details once, then keeps them current with stored player state, publication
 * results and publication progress for each publication in the game. On success, the publication
 * ids from all variants feed three observed sources, and the enricher merges their latest values
 * into each new emission. A failure is passed on unchanged as a one-item flow.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaGetEnrichedGameDetailsUsecase(
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val resultRepository: AmaliaGamesPublicationResultRepository,
    private val progressRepository: AmaliaGamesPublicationProgressRepository,
    private val playerStateDao: GamePlayerStateDao,
    private val enricher: GameDetailsWithStateEnricher,
) {
    /**
     * The details flow emits only once, so flatMapLatest starts a single inner flow. The result
     * then emits again whenever any of the three state sources changes.
     */
    fun getFlow(gameId: String): Flow<AmaliaResult<GameDetails>> =
        getGameDetailsFlow(gameId)
            .flatMapLatest { detailsResult ->
                combineGameStateFlow(detailsResult)
            }

    private fun getGameDetailsFlow(gameId: String): Flow<AmaliaResult<GameDetails>> = flow {
        // The repository call runs when the flow is collected, so each collector triggers its own
        // details fetch.
        emit(destinationRepository.getDetails(gameId))
    }

    private fun combineGameStateFlow(
        detailsResult: AmaliaResult<GameDetails>,
    ): Flow<AmaliaResult<GameDetails>> = when (detailsResult) {
        is AmaliaResult.Success -> {
            val details = detailsResult.value
            val allPublicationIds = getAllPublicationIds(details)

            // combine emits nothing until all three sources have produced a value. After that it
            // re-enriches the same details with each source's latest value.
            combine(
                playerStateDao.getByIds(allPublicationIds),
                resultRepository.getByPublicationIds(allPublicationIds),
                progressRepository.getByPublicationIds(allPublicationIds),
            ) { playerStates, publicationResults, publicationProgresses ->
                AmaliaResult.Success(
                    enricher.enrichDetailsWithState(
                        gameDetails = details,
                        gamePlayerStateEntities = playerStates,
                        gamePublicationResults = publicationResults,
                        gamePublicationProgresses = publicationProgresses,
                    ),
                )
            }
        }

        is AmaliaResult.Failure -> flowOf(detailsResult)
    }

    /**
     * Flattens ids in variant order and keeps duplicates. For example, variants holding
     * publications [a, b] and [c] give [a, b, c].
     */
    private fun getAllPublicationIds(details: GameDetails): List<String> =
        details.variants.items.flatMap { variant ->
            variant.publications.map { publication -> publication.publicationId }
        }
}
