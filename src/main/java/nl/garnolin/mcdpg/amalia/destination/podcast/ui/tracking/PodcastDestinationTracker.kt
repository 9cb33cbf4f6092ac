package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.analytics.audio.destination.AudioDestinationInteractionGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.analytics.audio.destination.DefaultAudioDestinationInteractionParams
import nl.garnolin.mcdpg.amalia.analytics.audio.destination.DefaultAudioDestinationInteractionProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * [PodcastDestinationTracker] is responsible for sending tracking events related to audio destination.
 *
 * The [PodcastDestinationTracker] class handles the dispatching of specific audio destination events
 * to the [AmaliaTrackingDispatcher].
 *
 * @property dispatcher The tracking dispatcher used to send tracking events.
 * @property hardwareInfo The [HardwareInfo] instance to retrieve the current device information.
 */
class PodcastDestinationTracker(
    private val dispatcher: AmaliaTrackingDispatcher,
    private val hardwareInfo: HardwareInfo
) {

    /**
     * Registers the defaults as a lambda, so the tablet-size check is evaluated when params are
     * requested, not once here. Each new tracker replaces the provider's defaults.
     */
    init {
        DefaultAudioDestinationInteractionProvider.setDefaultParams {
            DefaultAudioDestinationInteractionParams(hardwareInfo.isTabletSize)
        }
    }

    /**
     * Processes and dispatches an audio destination event to the Amalia tracking system.
     *
     * @param event The audio destination tracking event.
     */
    fun track(event: AudioDestinationInteractionGenCodeTrackingEvent) {
        // The event name and params pass through unchanged; only the type marks them as audio
        // destination events for the dispatcher.
        val trackingEvent = MCDPGTrackingEvent.create(
            name = event.name,
            parameters = event.params,
            type = MCDPGTrackingEvent.Type.Audio.Destination
        )
        // Dispatch happens on the caller's thread; this class adds no buffering or filtering.
        dispatcher.dispatch(event = trackingEvent)
    }
}
