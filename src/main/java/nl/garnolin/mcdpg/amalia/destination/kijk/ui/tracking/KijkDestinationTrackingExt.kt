/*
 * Converts a generated video destination event into the dispatcher's event type: it keeps the
 * name, stores each parameter value as its toString form under the same key, and sets the type to
 * video destination.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.video.VideoDestinationGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

internal fun VideoDestinationGenCodeTrackingEvent.toTrackingEvent(): MCDPGTrackingEvent {
    val accumulatedMap = params.mapValues { (_, value) -> value.toString() }

    return MCDPGTrackingEvent(
        name = name,
        parameters = accumulatedMap,
        type = MCDPGTrackingEvent.Type.Video.Destination,
    )
}
