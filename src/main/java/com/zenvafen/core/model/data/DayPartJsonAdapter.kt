/*
 * Reads and writes DayPart JSON objects, mapping the keys title, icon and temperature onto
 * nullable string fields through a single Moshi string adapter. Parsing collects values by key in
 * any order and builds the DayPart once the object closes. Writing emits the three keys in
 * declaration order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DayPartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DayPart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon",
        "temperature")


    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )



    /**
     * 29 matches the length of GeneratedJsonAdapter(DayPart): a 21-character prefix, 7 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("DayPart").append(')')
    }

    override fun fromJson(reader: JsonReader): DayPart {
        var title: String? = null
        var icon: String? = null
        var temperature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> icon = stringAdapter.fromJson(reader)
                2 -> temperature = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return DayPart(
            title,
            icon,
            temperature
        )
    }

    override fun toJson(writer: JsonWriter, value: DayPart?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("temperature")
        stringAdapter.toJson(writer, value.temperature)
        writer.endObject()
    }
}
