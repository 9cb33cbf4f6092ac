/*
 * Converts Genre to and from a JSON object whose one known name, key, holds a nullable string;
 * other names are skipped on read, and toJson always writes key.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenreJsonAdapter(moshi: Moshi) : JsonAdapter<Genre>() {
    /**
     * Index 0 of these options is the branch that reads key in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): Genre {
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key overwrites the earlier one, and both a JSON null and a
                // missing key give null.
                0 -> key = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Genre(
            key = key
        )
    }

    override fun toJson(writer: JsonWriter, value: Genre?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Genre)"
}
