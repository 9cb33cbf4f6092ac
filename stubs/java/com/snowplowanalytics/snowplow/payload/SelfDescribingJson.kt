// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.payload

import org.json.JSONObject

/**
 * Data together with the Iglu schema it follows. The data may be a map, a list, a JSONObject or
 * another SelfDescribingJson.
 */
class SelfDescribingJson(val schema: String, val data: Any?) {
    fun toJson(): JSONObject =
        JSONObject().put("schema", schema).put("data", if (data is SelfDescribingJson) data.toJson() else JSONObject.wrap(data))
}
