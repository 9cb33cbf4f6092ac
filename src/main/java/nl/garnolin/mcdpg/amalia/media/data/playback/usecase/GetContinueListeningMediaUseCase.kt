/*
 * Narrows the in-progress list to items worth resuming. After a successful fetch, it keeps an item
 * only when its progress lies strictly between 5 and 95 percent, it runs longer than one minute
 * and more than 45 seconds remain. A result that is not a success is returned unchanged.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GetContinueListeningMediaUseCase(
    private val getInProgress: GetInProgressMediaUseCase
) {
    @Suppress("ReturnCount")
    suspend operator fun invoke(): AmaliaResult<List<HistoryItemInProgress>> {
        val result = getInProgress()
        if (result !is AmaliaResult.Success) return result

        val filteredItems = result.value
            .filter { item ->
                val fraction = 100 * item.progressFraction
                fraction > progressPercentMin &&
                    fraction < progressPercentMax &&
                    item.totalDurationDuration > minTotalDuration &&
                    item.remainingDuration > minRemainingDuration
            }

        return AmaliaResult.Success(filteredItems)
    }

    private companion object {
        // Progress bounds in percent
        const val progressPercentMin = 5f
        const val progressPercentMax = 95f
        val minTotalDuration = 1.minutes
        val minRemainingDuration = 45.seconds
    }
}
