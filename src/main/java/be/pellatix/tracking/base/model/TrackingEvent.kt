/*
 * Models the four kinds of tracking event as a closed set of data classes, each carrying its
 * payload as a string-keyed parameter map.
 */
package be.pellatix.tracking.base.model

sealed class TrackingEvent {
    abstract val parameters: Map<String, Any>

    data class DeepLink(override val parameters: Map<String, Any>) : TrackingEvent()
    data class PageView(override val parameters: Map<String, Any>) : TrackingEvent()
    data class Structured(override val parameters: Map<String, Any>) : TrackingEvent()
    data class Unstructured(override val parameters: Map<String, Any>) : TrackingEvent()
}
