/*
 * Serializable live-event model holding Long start and end timestamps, both required when decoded.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class KijkLiveEventResponse(
    val startDateTimestampMs: Long,
    val endDateTimestampMs: Long
)
