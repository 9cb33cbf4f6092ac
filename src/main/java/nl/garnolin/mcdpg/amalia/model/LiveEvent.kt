package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Generic model for a live event.
 *
 * @param startDateTimestampMs Start timestamp (in milliseconds epoch time) of the event.
 * @param endDateTimestampMs End timestamp (in milliseconds epoch time) of the event.
 */
@Serializable
data class LiveEvent(
    val startDateTimestampMs: Long,
    val endDateTimestampMs: Long
) : java.io.Serializable {
    /**
     * The empty companion lets extension functions be called as LiveEvent.name.
     */
    companion object
}
