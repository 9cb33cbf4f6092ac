/*
 * Turns a millisecond duration into a whole number of minutes for display. It rounds up only when
 * more than 30 seconds are left over, and it returns 1 where the count would be 0.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object PodcastDestinationDurationFormatter {
    private const val roundUpFromSeconds: Int = 30

    fun format(millis: Long): Int {
        val duration: Duration = millis.toDuration(DurationUnit.MILLISECONDS)
        var minutes = duration.inWholeMinutes.toInt()
        // For example, 90,000 ms is 1 minute 30 seconds, which stays 1, while 91,000 ms gives 2.
        if ((duration - minutes.toDuration(DurationUnit.MINUTES)).inWholeSeconds > roundUpFromSeconds) {
            minutes += 1
        }

        // For example, 20,000 ms rounds to 0 minutes and is shown as 1.
        return if (minutes == 0) 1 else minutes
    }
}
