// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

/** A duration in the given unit. */
@Suppress("UNUSED_PARAMETER")
class TimeMeasure(duration: Long, unit: TimeUnit)
