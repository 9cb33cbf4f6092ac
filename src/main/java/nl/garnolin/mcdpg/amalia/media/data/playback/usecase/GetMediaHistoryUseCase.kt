/*
 * Loads the player history newest first, ordered by descending last-modified value, and wraps it
 * in a success result. Any exception thrown while loading or sorting becomes a failure result
 * instead.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GetMediaHistoryUseCase(
    private val historyRepo: PlayerHistoryRepository
) {
    suspend operator fun invoke(): AmaliaResult<List<HistoryEntity>> = try {
        val items = historyRepo.getHistory().sortedByDescending { it.lastModified }
        AmaliaResult.Success(items)
    } catch (e: Exception) {
        AmaliaResult.Failure(e = e)
    }
}
