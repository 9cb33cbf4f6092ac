/*
 * Holds one partly played media item and derives, from its saved position and total length in
 * milliseconds, the total and remaining durations, the whole minutes left and a progress fraction.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.model

import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.milliseconds

data class HistoryItemInProgress(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val sourceType: String,
    val currentProgressMillis: Long,
    val totalDurationMillis: Long,
    val isPremium: Boolean
) {
    val totalDurationDuration: Duration = totalDurationMillis.milliseconds
    val remainingDuration: Duration = (totalDurationMillis - currentProgressMillis)
        .milliseconds
    /**
     * Rounds up, so 90,000 ms left (1.5 minutes) gives 2.
     */
    val remainingMinutes = remainingDuration
        .toDouble(DurationUnit.MINUTES)
        .let { ceil(it).toInt() }

    // The divisor is kept at least 1 to avoid dividing by zero
    val progressFraction: Float = (currentProgressMillis / totalDurationMillis.toFloat().coerceAtLeast(1f))
}
