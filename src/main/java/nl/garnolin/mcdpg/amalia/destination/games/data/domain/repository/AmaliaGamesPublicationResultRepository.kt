/*
 * Stores and reads game publication results, keeping them in the DAO as entities. Reads take the
 * DAO's flow of entities and convert each one to a domain result. Writes first fetch the matching
 * publication from the publication repository. The block passed to runSuspendOnSuccess then builds
 * an entity and upserts it: a new row if none exists for the publication id, otherwise one that
 * keeps the stored createdAt and sets modifiedAt to now.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaGamesPublicationResultRepository(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val resultDao: GamePublicationResultDao,
    private val resultDomainConverter: GamePublicationResultConverter,
    private val resultEntityConverter: GamePublicationResultEntityConverter,
) {

    /**
     * Catches any Exception from the converter and returns null. Together with mapNotNull in
     * getByPublicationIds, this means one bad row never ends the flow with an error.
     */
    private fun convertDomainLenient(
        entity: GamePublicationResultEntity,
    ): GamePublicationResult? {
        return try {
            resultDomainConverter.from(entity)
        } catch (e: Exception) {
            // Conversion errors are logged and the item is skipped instead of failing the whole list
            log(TAG, "Failed to convert entity to domain model", throwable = e)
            null
        }
    }

    private fun getCurrentTimestamp(): Long = System.currentTimeMillis()

    /**
     * A single clock read feeds both timestamps, so a new entity always has createdAt equal to
     * modifiedAt, e.g. both 1000.
     */
    private fun createEntity(
        publication: GamePublication,
        result: GamePublicationResult,
    ): GamePublicationResultEntity {
        val timestamp = getCurrentTimestamp()
        return resultEntityConverter.from(
            result = result,
            publication = publication,
            createdAt = timestamp,
            modifiedAt = timestamp,
        )
    }

    /**
     * Carries createdAt over from the stored row and stamps modifiedAt with the current time, e.g.
     * stored createdAt 1000 and now 5000 gives created 1000 and modified 5000.
     */
    private fun updateEntity(
        result: GamePublicationResult,
        publication: GamePublication,
        currentEntity: GamePublicationResultEntity,
    ): GamePublicationResultEntity? {
        return resultEntityConverter.from(
            result = result,
            publication = publication,
            createdAt = currentEntity.createdAt,
            modifiedAt = getCurrentTimestamp(),
        )
    }

    private suspend fun updateOrCreateGamePublicationResultEntity(
        publication: GamePublication,
        result: GamePublicationResult,
    ): GamePublicationResultEntity {
        // The existing row is looked up by the publication's id, and its presence alone decides
        // between update and create.
        val current = resultDao.getById(publication.publicationId)
        return if (current == null) {
            createEntity(
                publication = publication,
                result = result,
            )
        } else {
            // If updateEntity yields null, the result is written as a fresh entity, so createdAt
            // is reset to now.
            updateEntity(
                result = result,
                publication = publication,
                currentEntity = current,
            ) ?: createEntity(
                publication = publication,
                result = result,
            )
        }
    }

    /**
     * Re-emits on every DAO emission. Rows that fail conversion are dropped, so a list can be
     * shorter than the ids asked for.
     */
    public fun getByPublicationIds(gamePublicationIds: List<String>): Flow<List<GamePublicationResult>> {
        return resultDao.getByIds(gamePublicationIds).map { list ->
            list.mapNotNull(::convertDomainLenient)
        }
    }

    /**
     * The result's gamePublicationId selects the publication; the entity build and upsert happen
     * only inside the runSuspendOnSuccess block.
     */
    public suspend fun storeResult(result: GamePublicationResult) {
        publicationRepository.getPublication(
            result.gamePublicationId,
        ).runSuspendOnSuccess { publication ->
                resultDao.upsert(
                    updateOrCreateGamePublicationResultEntity(
                        publication,
                        result,
                    ),
                )
            }
    }

    private companion object {
        const val TAG = "[AmaliaGamesPublicationResultRepository]"
    }
}
