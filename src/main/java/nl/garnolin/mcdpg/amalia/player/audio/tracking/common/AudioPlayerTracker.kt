/*
 * Wraps generated audio-player analytics events as MCDPG tracking events of the Audio.Player type
 * and hands them to the dispatcher.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.analytics.audio.player.DefaultAudioPlayerParams
import nl.garnolin.mcdpg.amalia.analytics.audio.player.DefaultAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

internal class AudioPlayerTracker(
    private val dispatcher: AmaliaTrackingDispatcher
) {

    init {
        // Registers fixed default parameters on the shared provider each time an instance is
        // built, before this instance tracks any event.
        DefaultAudioPlayerProvider.setDefaultParams { DefaultAudioPlayerParams("2025.12.0", "android") }
    }

    fun track(event: AudioPlayerGenCodeTrackingEvent) {
        val trackingEvent = MCDPGTrackingEvent.create(
            name = event.name,
            parameters = event.params,
            type = MCDPGTrackingEvent.Type.Audio.Player
        )
        dispatcher.dispatch(trackingEvent)
    }

}
