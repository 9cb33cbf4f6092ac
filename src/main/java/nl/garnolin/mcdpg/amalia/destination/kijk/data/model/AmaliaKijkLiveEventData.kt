/*
 * Holds a live event's time window in epoch milliseconds and checks a given instant against it.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class AmaliaKijkLiveEventData(
    val startDateTime: Long,
    val endDateTime: Long
) {
    val range: ClosedRange<Instant>
        get() = Instant.fromEpochMilliseconds(startDateTime)..
            Instant.fromEpochMilliseconds(endDateTime)

    /**
     * True when now lies within the window, with both ends included.
     */
    fun isLive(now: Instant = Clock.System.now()) = range.contains(now)

    /**
     * False from the start instant onward.
     */
    fun isUpcoming(now: Instant = Clock.System.now()) = range.start > now
}
