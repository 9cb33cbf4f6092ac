// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.util.TimeMeasure

/** How long a session lasts without events, in the foreground and in the background; no session is kept here. */
@Suppress("UNUSED_PARAMETER")
class SessionConfiguration(
    foregroundTimeout: TimeMeasure,
    backgroundTimeout: TimeMeasure,
) : Configuration
