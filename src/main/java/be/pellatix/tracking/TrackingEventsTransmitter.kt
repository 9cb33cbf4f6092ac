package be.pellatix.tracking

import sdk.TrackingSDK
import com.google.android.gms.tagmanager.CustomTagProvider
import androidx.annotation.Keep
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.InitConfigHandler
import tracking.EventBuilder
import tracking.ParamFilter
import tracking.PayloadBuilder
import java.util.LinkedList
import java.util.Queue

/**
 * Builds tracking events from the given parameters and sends them through the tracking SDK.
 * Events are queued while the SDK is not available or not enabled.
 * */
@Keep
public open class TrackingEventsTransmitter @JvmOverloads constructor(
    private val trackingEventBuilder: PayloadBuilder<*> = EventBuilder,
    private val eventsParameterBuilder: PayloadBuilder<*> = ParamFilter,
    private var trackingEventsQueue: Queue<Map<String, Any?>> = LinkedList(),
    private val fetchTrackingSDK: () -> TrackingSDK? = { InitConfigHandler.INSTANCE?.trackingSDK }
) : CustomTagProvider {

    private fun createTrackingEvent(parameters: Map<String, Any?>): TrackingEvent {
        // Parameters pass through the filter first, and that output is what the event builder
        // turns into a TrackingEvent.
        val built = eventsParameterBuilder.build(parameters as Map<String, Any>) as Map<String, Any>
        return trackingEventBuilder.build(built) as TrackingEvent
    }

    private fun sendQueuedEvents() {
        // This loop exits only once the queue is empty; while the SDK fetch returns null it keeps
        // spinning without removing anything.
        while (trackingEventsQueue.peek() != null) {
            fetchTrackingSDK()?.let { sdk ->
                val data = trackingEventsQueue.remove()
                sdk.send(createTrackingEvent(data))
            }
        }
    }

    public override fun execute(parameters: Map<String, Any?>) {
        // A disabled SDK counts the same as a missing one, so the event is queued rather than
        // sent.
        val sdk = fetchTrackingSDK().let {
            if (it?.isEnabled == true) it else  null
        }
        sdk?.let {
            // Queued events are flushed before the current one so events leave in the order they
            // were received.
            if (trackingEventsQueue.isNotEmpty()) {
                sendQueuedEvents()
            }
            it.send(createTrackingEvent(parameters))
        } ?: run {
            // Queue up the event if the tracker is not yet set
            // or is not enabled
            trackingEventsQueue.add(parameters)
        }
    }

}
