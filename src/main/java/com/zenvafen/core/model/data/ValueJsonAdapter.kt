/*
 * Converts JSON objects to and from Value, covering eight keys: seven strings and the integer
 * "position". fromJson reads keys in any order, dispatching each by its index in the options table
 * to a String or Int adapter, skips unknown keys and passes every field explicitly to the
 * constructor. toJson emits the keys in the same fixed order as the options table.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValueJsonAdapter(moshi: Moshi) : JsonAdapter<Value>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "position",
        "element",
        "topic",
        "content_id",
        "list",
        "reco_id",
        "brandSource"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * javaObjectType requests java.lang.Integer, so a JSON null becomes a null position; a
     * non-integer number such as 2.5 makes reading fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    override fun fromJson(reader: JsonReader): Value {
        var type: String? = null
        var position: Int? = null
        var element: String? = null
        var topic: String? = null
        var content_id: String? = null
        var list: String? = null
        var reco_id: String? = null
        var brandSource: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                // For {"position": 3} this stores 3; for {"position": null} it stores null.
                1 -> position = nullableIntAdapter.fromJson(reader)
                2 -> element = nullableStringAdapter.fromJson(reader)
                3 -> topic = nullableStringAdapter.fromJson(reader)
                4 -> content_id = nullableStringAdapter.fromJson(reader)
                5 -> list = nullableStringAdapter.fromJson(reader)
                6 -> reco_id = nullableStringAdapter.fromJson(reader)
                7 -> brandSource = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key such as "extra" is not consumed by selectName, so its
                    // name and then its whole value, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys arrive here as null, which also matches the constructor defaults for reco_id
        // and brandSource.
        return Value(
            type = type,
            position = position,
            element = element,
            topic = topic,
            content_id = content_id,
            list = list,
            reco_id = reco_id,
            brandSource = brandSource
        )
    }

    override fun toJson(writer: JsonWriter, value_: Value?) {
        // Null input throws rather than writing JSON null; nullSafe() adds that handling.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("element")
        nullableStringAdapter.toJson(writer, value_.element)
        writer.name("topic")
        nullableStringAdapter.toJson(writer, value_.topic)
        writer.name("content_id")
        nullableStringAdapter.toJson(writer, value_.content_id)
        writer.name("list")
        nullableStringAdapter.toJson(writer, value_.list)
        writer.name("reco_id")
        nullableStringAdapter.toJson(writer, value_.reco_id)
        writer.name("brandSource")
        nullableStringAdapter.toJson(writer, value_.brandSource)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Value)"
}
