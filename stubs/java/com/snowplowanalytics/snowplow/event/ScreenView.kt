// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.event

import java.util.UUID

/** A screen shown to the user, by name, with an optional type. */
class ScreenView(val name: String) : AbstractSelfDescribing() {
    var type: String? = null
    val id: String = UUID.randomUUID().toString()

    override val schema = "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0"
    override val dataPayload: Map<String, Any?>
        get() = listOfNotNull("name" to name, "id" to id, type?.let { "type" to it }).toMap()
}
