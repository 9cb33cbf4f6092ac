/*
 * Reads and writes Intro as a JSON object with the keys text and id, using one nullable string
 * adapter from Moshi for both. Unknown keys are skipped, missing ones stay null, and a repeated
 * key keeps its last value.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IntroJsonAdapter(moshi: Moshi) : JsonAdapter<Intro>() {

    /**
     * selectName returns 0 for text and 1 for id, matching the when branches below.
     */
    private val options = JsonReader.Options.of(
        "text",
        "id",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text",
    )

    override fun fromJson(reader: JsonReader): Intro {
        var text: String? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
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
        reader.endObject()
        return Intro(
            text = text,
            id = id,
        )
    }

    /**
     * Rejects a null Intro outright; the text and id names are always written in that order, and
     * null values appear only if the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: Intro?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values.",
            )
        }

        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${Intro::class.simpleName})"
    }
}
