// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/** An event to track, with the entities (contexts) sent along with it. */
abstract class Event {
    internal val contexts = mutableListOf<SelfDescribingJson>()

    fun entities(entities: List<SelfDescribingJson>): Event {
        contexts.addAll(entities)
        return this
    }
}

/** An event whose data follows its own Iglu schema (sent as an unstructured event, "ue"). */
abstract class AbstractSelfDescribing : Event() {
    abstract val schema: String
    abstract val dataPayload: Map<String, Any?>
}
