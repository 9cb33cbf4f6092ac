/*
 * Records and reads progress for game publications, backed by a DAO that stores progress entities.
 * Reads turn the DAO's flow of latest entities into domain models and drop any entity that fails
 * to convert. Writes first fetch the publication from the publication repository, then build an
 * entity stamped with the current time and insert it. No row is written unless that lookup
 * succeeds.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess

internal class AmaliaGamesPublicationProgressRepository(
  private val publicationRepository: AmaliaGamesPublicationRepository,
  private val progressDao: GamePublicationProgressDao,
  private val progressDomainConverter: GamePublicationProgressConverter,
  private val progressEntityConverter: GamePublicationProgressEntityConverter,
) {
  // Conversion failures are logged and the entity is skipped
  private fun GamePublicationProgressEntity.convertDomainLenient(): GamePublicationProgress? {
    // Only Exception is caught, so Errors still propagate out of the flow.
    return try {
      progressDomainConverter.from(this)
    } catch (e: Exception) {
      log("[AmaliaGamesPublicationProgressRepository]", "Failed to convert entity to domain model", throwable = e)
      null
    }
  }

  private fun createEntity(
    publication: GamePublication,
    progress: GamePublicationProgress,
  ): GamePublicationProgressEntity {
    // The entity combines the progress with its publication, so the publication must be fetched
    // before this is called.
    return progressEntityConverter.from(
      progress = progress,
      publication = publication,
      createdAt = getCurrentTimestamp(),
    )
  }

  /**
   * Epoch milliseconds from the wall clock, taken when the entity is built rather than when the
   * progress happened.
   */
  private fun getCurrentTimestamp() = System.currentTimeMillis()

  /**
   * Emits a new list whenever the DAO flow emits, so the list can hold fewer items than stored
   * rows when some fail to convert.
   */
  fun getByPublicationIds(gamePublicationIds: List<String>): Flow<List<GamePublicationProgress>> {
    return progressDao.getLatestByIds(gamePublicationIds)
      .map { progressEntities ->
        progressEntities.mapNotNull { entity ->
          entity.convertDomainLenient()
        }
      }
  }

  /**
   * The publication lookup's result is discarded and this returns Unit, so callers cannot tell
   * whether the insert happened.
   */
  suspend fun storeProgress(progress: GamePublicationProgress) {
    publicationRepository.getPublication(progress.gamePublicationId)
      .runSuspendOnSuccess { publication ->
        val entity = createEntity(publication, progress)
        progressDao.insert(entity)
      }
  }
}
