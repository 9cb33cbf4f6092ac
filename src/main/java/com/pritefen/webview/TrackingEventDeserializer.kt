/*
 * Turns the JSON that a page sends into a TrackingEvent and reduces every parameter to a plain
 * value that the analytics call can take. Input must be an object with a string eventName and an
 * object params, or the Gson accessors throw.
 */
package com.pritefen.webview

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.HashMap

@Keep
class TrackingEventDeserializer : JsonDeserializer<TrackingEvent> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TrackingEvent {
        val jsonObject = json.asJsonObject
        val eventName = jsonObject.get("eventName").asString
        return TrackingEvent(eventName!!, HashMap<String, Any?>().apply {
            jsonObject.getAsJsonObject("params").entrySet().forEach { input: MutableMap.MutableEntry<String, JsonElement> ->
                val element = input.value
                // Arrays become their JSON text, so [1,2] is stored as the string [1,2]; nested
                // objects and JSON null become null.
                val value = when {
                    element.isJsonArray ->  element.toString()
                    element.isJsonPrimitive -> {
                        with (element.asJsonPrimitive) {
                            when {
                                this.isBoolean -> this.asBoolean
                                // Numbers keep Gson's Number object rather than a fixed Int or
                                // Double.
                                this.isNumber -> this.asNumber
                                this.isString -> this.asString
                                else -> null
                            }
                        }
                    }

                    else -> null
                }
                set(input.key, value)
            }
        })
    }
}
