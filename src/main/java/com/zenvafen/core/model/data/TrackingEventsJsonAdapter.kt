/*
 * Maps JSON objects with "event" and "value" keys to TrackingEvents and back. Reading matches each
 * key by its index in the options table, passes the string to a nullable String adapter and the
 * nested object to the adapter Moshi resolves for Value, then builds the object after the closing
 * brace. Keys absent from the input stay null, and unknown keys are skipped.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingEventsJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingEvents>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "event")

    /**
     * Looked up through Moshi, so the nested object is read and written by whichever adapter Moshi
     * resolves for Value.
     */
    private val nullableValueAdapter: JsonAdapter<Value?> =
        moshi.adapter(Value::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): TrackingEvents {
        var event: String? = null
        var value: Value? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> event = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableValueAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackingEvents(
            event = event,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingEvents?) {
        // A null top-level value throws; callers that need null support wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        nullableStringAdapter.toJson(writer, value_.event)
        writer.name("value")
        nullableValueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrackingEvents)"
}
