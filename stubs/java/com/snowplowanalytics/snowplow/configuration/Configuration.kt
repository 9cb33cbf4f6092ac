// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.configuration

/** One part of a tracker's setup, handed to Snowplow.createTracker. */
interface Configuration
