package nl.garnolin.mcdpg.amalia.car.ui.tracking

import nl.garnolin.mcdpg.amalia.analytics.audio.car.AudioCarInteractionGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.analytics.audio.car.DefaultAudioCarInteractionParams
import nl.garnolin.mcdpg.amalia.analytics.audio.car.DefaultAudioCarInteractionProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Holder class for all tracking (events) there are in the car part of the app.
 */
public class CarTracker(
    private val dispatcher: AmaliaTrackingDispatcher,
    private val hardwareInfo: HardwareInfo,
) {
    init {
        // The lambda is registered, not its result, so isTabletSize is read whenever the provider
        // invokes it.
        DefaultAudioCarInteractionProvider.setDefaultParams {
            DefaultAudioCarInteractionParams(hardwareInfo.isTabletSize)
        }
    }

    /**
     * Track a [AudioCarInteractionGenCodeTrackingEvent].
     * @param event the event (type) to track
     */
    public fun track(event: AudioCarInteractionGenCodeTrackingEvent) {
        // Every event is dispatched with type Audio.Car, using the event's own name and params.
        val trackingEvent: MCDPGTrackingEvent = MCDPGTrackingEvent.create(event.name, event.params, MCDPGTrackingEvent.Type.Audio.Car)

        dispatcher.dispatch(trackingEvent)
    }
}
