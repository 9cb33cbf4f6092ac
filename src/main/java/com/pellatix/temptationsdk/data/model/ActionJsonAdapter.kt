/*
 * Converts an Action to and from a JSON object with the keys type, url, event and info, handing
 * each value to an adapter taken from the Moshi instance at construction. fromJson collects values
 * into locals as keys arrive in any order and builds the Action only after the object closes.
 * toJson writes all four keys in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Action>() {

    /**
     * selectName returns a matched key's position in this list, so this order must match the when
     * branches in fromJson; unknown keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "event", "info")
    private val actionTypeAdapter: JsonAdapter<ActionType> =
        moshi.adapter(ActionType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The event and info adapters ask for the same Map<String, Any> type and differ only in the
     * field name passed to Moshi.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ), emptySet(), "event"
        )

    private val nullableMutableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ), emptySet(), "info"
        )

    /**
     * The capacity 28 is the exact result length: 21 prefix characters, 6 for Action and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Action").append(')')
    }

    override fun fromJson(reader: JsonReader): Action {
        var type: ActionType? = null
        var url: String? = null
        var event: Map<String, Any>? = null
        var info: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for type fails here, while an absent type fails after the
                // loop; url, event and info just stay null when absent or null.
                0 -> type = actionTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> event = nullableMapOfStringAnyAdapter.fromJson(reader)
                3 -> info = nullableMutableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Action(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            url = url,
            event = event,
            info = info
        )
    }

    /**
     * A null Action is rejected, so callers that may pass null must wrap this adapter with
     * nullSafe(); whether null url, event or info keys appear is up to the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: Action?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            actionTypeAdapter.toJson(writer, value.type)
            writer.name("url")
            nullableStringAdapter.toJson(writer, value.url)
            writer.name("event")
            nullableMapOfStringAnyAdapter.toJson(writer, value.event)
            writer.name("info")
            nullableMutableMapOfStringAnyAdapter.toJson(writer, value.info)
            writer.endObject()
        }
    }
}
