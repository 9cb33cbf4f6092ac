/*
 * Builds the serializable body for a show favourite or unfavourite event: the companion factories
 * put a fixed type string, a timestamp taken at call time and the show id into an Event, then wrap
 * it under the top-level "event" key.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.util.kotlin.time.getIsoTimestamp

@Serializable
data class FavouriteEventDto(val event: Event) {
    @Serializable
    data class Event(val type: String, val timestamp: String, val payload: Payload)

    @Serializable
    data class Payload(@SerialName("show_id") val showId: String)

    companion object {
        private const val TYPE_FAVOURITE = "show_favourited"
        private const val TYPE_UNFAVOURITE = "show_unfavourited"

        fun favourite(showId: String): FavouriteEventDto {
            val payload = Payload(showId)
            // Each call reads the clock afresh, so two DTOs built for the same show carry
            // different timestamps.
            val event = Event(
                type = TYPE_FAVOURITE,
                timestamp = getIsoTimestamp(),
                payload = payload
            )
            return FavouriteEventDto(event)
        }

        fun unfavourite(showId: String): FavouriteEventDto {
            val payload = Payload(showId)
            // Differs from favourite only in the type constant.
            val event = Event(
                type = TYPE_UNFAVOURITE,
                timestamp = getIsoTimestamp(),
                payload = payload
            )
            return FavouriteEventDto(event)
        }
    }
}
