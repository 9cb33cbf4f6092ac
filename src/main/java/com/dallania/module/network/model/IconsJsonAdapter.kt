/*
 * Moshi JSON adapter for Icons. fromJson reads the light and dark keys into nullable strings and
 * skips any other key. toJson writes both keys back in that order. Neither property has a default,
 * so a missing key just leaves null and the constructor is called directly.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IconsJsonAdapter(moshi: Moshi) : JsonAdapter<Icons>() {
    /**
     * Index 0 is light and index 1 is dark, which the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "light")

    override fun fromJson(reader: JsonReader): Icons {
        var light: String? = null
        var dark: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> light = nullableStringAdapter.fromJson(reader)
                1 -> dark = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Icons(
                light = light,
                dark = dark
        )
    }

    override fun toJson(writer: JsonWriter, value: Icons?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("light")
        nullableStringAdapter.toJson(writer, value.light)
        writer.name("dark")
        nullableStringAdapter.toJson(writer, value.dark)
        writer.endObject()
    }

    /**
     * 27 is the exact result length: 21 prefix characters, 5 for the name and 1 parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Icons").append(')')
    }
}
