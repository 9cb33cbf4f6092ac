package perf

/** The steps of the ads SDK's start that its performance tracking reports, in the order they happen. */
sealed class TrackingEvents2(val name: String) {
    class InitStarted : TrackingEvents2("initStarted")
    class ConfigStarted : TrackingEvents2("configStarted")
    class ConfigReady : TrackingEvents2("configReady")
    class HeaderBiddingDone : TrackingEvents2("headerBiddingDone")
    class StylingApplied : TrackingEvents2("stylingApplied")
    class SdksReady : TrackingEvents2("sdksReady")

    override fun toString(): String = name
}
