/*
 * Converts a generated video player tracking event into a dispatcher event: the name is kept, each
 * parameter value becomes its toString form, and the type is always video player.
 */
package nl.garnolin.mcdpg.amalia.player.video.tracking

import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

fun VideoPlayerGenCodeTrackingEvent.toTrackingEvent(): MCDPGTrackingEvent {
    return MCDPGTrackingEvent(
        name = name,
        parameters = params.mapValues { it.value.toString() },
        type = MCDPGTrackingEvent.Type.Video.Player,
    )
}
