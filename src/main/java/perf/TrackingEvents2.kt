/*
 * Models each performance event as its own subclass carrying a name string. Display events add a
 * content id and Placement events add a placement id, and both ids are nullable. Callers receive
 * instances through TrackingCallback.onEvent.
 */
package perf

/**
 * What the ads SDK's performance tracking reports: the steps of its start, in the order they happen,
 * and each slot's display and placement steps.
 */
sealed class TrackingEvents2(val name: String) {
    /**
     * These are plain classes rather than objects, so each report is a new instance. Compare
     * events by type or by name, not by identity or equals.
     */
    class InitStarted : TrackingEvents2("initStarted")
    class ConfigStarted : TrackingEvents2("configStarted")
    class ConfigReady : TrackingEvents2("configReady")
    class HeaderBiddingDone : TrackingEvents2("headerBiddingDone")
    class StylingApplied : TrackingEvents2("stylingApplied")
    class SdksReady : TrackingEvents2("sdksReady")


    /** A slot's display ad: its view is made, its keywords are set, its request is sent (by content id). */
    sealed class Display(name: String, val contentId: String?) : TrackingEvents2(name) {
        class Start(contentId: String?) : Display("displayStart", contentId)
        class Loaded(contentId: String?) : Display("displayLoaded", contentId)
        class Request(contentId: String?) : Display("displayRequest", contentId)
    }

    /** What a placement's ad did once loaded (by placement id). */
    sealed class Placement(name: String, val placementId: String?) : TrackingEvents2(name) {
        class Loaded(placementId: String?) : Placement("placementLoaded", placementId)
        class Impression(placementId: String?) : Placement("placementImpression", placementId)
        class VisualState(placementId: String?) : Placement("placementVisualState", placementId)
    }

    /**
     * Logging an event prints its name, for example "configReady", rather than the class.
     */
    override fun toString(): String = name
}
