/*
 * Reads and writes Answer as a JSON object with "text" and "id", both through one nullable String
 * adapter. Neither property has a default, so a missing key becomes null and the constructor is
 * called directly.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Answer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): Answer {
        var text: String? = null
        var _id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> _id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Answer fixes its own component type, so any "componentType" key in the input is skipped
        // as unknown; id is passed by position as the second argument.
        return Answer(
            text = text,
            _id
        )
    }

    override fun toJson(writer: JsonWriter, value_: Answer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        // Only text and id are written; no componentType is emitted.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Answer").append(')')
    }
}
