/*
 * Sealed base for the four payload kinds. TrackingPayloadFactory maps each TrackingEvent subtype
 * to its matching payload, passing along the event's parameters and the Snowplow config. Each
 * subclass then derives its own fields from those parameters when it is constructed.
 */
package app.tracking.event

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.TrackingConfig

sealed class TrackingPayload {

    val method: String
        get() {
            // Throws if "method" is absent or is not a String, because the cast is to non-null
            // String.
            return parameters["method"] as String
        }

    abstract val parameters: Map<String, Any>

    // String values of all parameters whose key contains "Context"
    val contextValues: List<String>
        get() {
            // Values that are not Strings are dropped: {"userContext": "a", "pageContext": 3}
            // yields ["a"].
            return parameters.filterKeys { it.contains("Context") }.mapNotNull { it.value as? String }
        }

    companion object

    object TrackingPayloadFactory {
        fun create(trackingEvent: TrackingEvent, snowplowConfig: TrackingConfig.Snowplow): TrackingPayload {
            return when (trackingEvent) {
                is TrackingEvent.PageView -> PageView(trackingEvent.parameters, snowplowConfig)
                is TrackingEvent.Unstructured -> Unstructured(trackingEvent.parameters, snowplowConfig)
                is TrackingEvent.Structured -> Structured(trackingEvent.parameters, snowplowConfig)
                is TrackingEvent.DeepLink -> DeepLink(trackingEvent.parameters, snowplowConfig)
            }
        }
    }
}
