// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.event

/** A structured event: category and action, with optional label, property and value. */
class Structured(val category: String, val action: String) : Event() {
    var label: String? = null
    var property: String? = null
    var value: Double? = null
}
