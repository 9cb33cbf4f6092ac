/*
 * Turns the history entities into in-progress items. It reads each entity's saved position and
 * duration from the player history repository by the entity's key and copies the display fields
 * across. A failed history result is passed on as it is. On success, the mapping keeps the
 * newest-first order and the item count.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GetInProgressMediaUseCase(
    private val getHistory: GetMediaHistoryUseCase,
    private val playerHistoryRepository: PlayerHistoryRepository
) {
    @Suppress("ReturnCount")
    suspend operator fun invoke(): AmaliaResult<List<HistoryItemInProgress>> {
        val history = getHistory()
        if (history !is AmaliaResult.Success) return history as AmaliaResult.Failure

        val value = history.value.map { mediaEntity ->
            HistoryItemInProgress(
                id = mediaEntity.mediaId,
                title = mediaEntity.title,
                subtitle = mediaEntity.subtitle,
                imageUrl = mediaEntity.poster,
                sourceType = mediaEntity.sourceType,
                currentProgressMillis = playerHistoryRepository.getSavedProgressPosition(mediaEntity.key),
                totalDurationMillis = playerHistoryRepository.getDuration(mediaEntity.key),
                isPremium = mediaEntity.isPremium
            )
        }

        return AmaliaResult.Success(value)
    }
}
