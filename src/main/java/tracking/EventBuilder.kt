/*
 * Chooses a TrackingEvent subtype from the "method" entry and passes the whole parameter map to
 * it. Both "screen_view" and "page_view" give PageView. "event", unknown methods and a missing
 * method all fall back to Structured.
 */
package tracking

import be.pellatix.tracking.base.model.TrackingEvent

internal object EventBuilder : PayloadBuilder<TrackingEvent> {
    override fun build(param: Map<String, Any>): TrackingEvent {
        // A "method" value that is present but not a String makes this cast throw.
        return when(param["method"] as String?) {
            "screen_view" -> TrackingEvent.PageView(param)
            "page_view" -> TrackingEvent.PageView(param)
            "deep_link" -> TrackingEvent.DeepLink(param)
            "structured_event" -> TrackingEvent.Structured(param)
            "event" -> TrackingEvent.Structured(param)
            "unstructured_event" -> TrackingEvent.Unstructured(param)
            else -> TrackingEvent.Structured(param)
        }
    }
}
