// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.configuration

import java.util.function.Function

/** The Kantar FocalMeter endpoint and how the user id is turned into the id sent there; no meter runs here. */
@Suppress("UNUSED_PARAMETER")
class FocalMeterConfiguration(
    kantarEndpoint: String,
    processUserId: Function<String, String>? = null,
) : Configuration
