// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.event

/** A custom event: [payload] under [schema]. */
class SelfDescribing(override val schema: String, payload: Map<String, Any?>) : AbstractSelfDescribing() {
    override val dataPayload: Map<String, Any?> = payload
}
