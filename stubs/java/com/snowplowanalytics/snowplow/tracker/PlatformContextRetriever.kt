// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.tracker

/**
 * Where the tracker gets the platform values it cannot read itself, such as the advertising id; no
 * platform context is sent here, so the supplier given is not kept.
 */
class PlatformContextRetriever {
    var androidIdfa: (() -> String?)?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) {}
}
