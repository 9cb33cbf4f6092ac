/*
 * Copies every entry of a JsonObject or string map into the builder under the same key; a key the
 * builder already holds is replaced.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.json

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

fun JsonObjectBuilder.merge(jsonObject: JsonObject) {
    jsonObject.forEach { (key, value) ->
        put(key, value)
    }
}

fun JsonObjectBuilder.merge(map: Map<String, String>) {
    map.forEach { (key, value) ->
        put(key, value)
    }
}
