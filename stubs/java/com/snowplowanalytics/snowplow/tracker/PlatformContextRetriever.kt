// Stand-in for the Snowplow Android tracker 2.x (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.tracker

/** Where the tracker gets the platform values it cannot read itself, such as the advertising id. */
class PlatformContextRetriever {
    var androidIdfa: (() -> String?)? = null
}
