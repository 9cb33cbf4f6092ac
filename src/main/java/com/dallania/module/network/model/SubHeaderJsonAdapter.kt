/*
 * Converts SubHeader components to and from JSON objects with nullable "text" and "id" string
 * keys, sharing one nullable String adapter for both. fromJson fills local variables until the
 * object ends and then builds the SubHeader, so missing keys give null. toJson always writes both
 * keys, nulls included.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<SubHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    override fun fromJson(reader: JsonReader): SubHeader {
        reader.beginObject()
        var text: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "text", 1 for "id" and -1 for anything else, following the
            // order given to options.
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that the reader is positioned after this object for
        // whatever is read next.
        reader.endObject()
        return SubHeader(
            text = text,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"SubHeader"})"
}
