/*
 * Converts Day objects to and from JSON objects with Moshi, reading and writing six string fields.
 * One nullable string adapter, fetched from the Moshi instance at construction, handles every
 * field in both directions. fromJson matches keys against a prebuilt name table and fills local
 * variables, so key order does not matter and absent keys stay null. toJson writes all six names
 * in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Day>() {
    /**
     * The position of each name here is the index selectName returns, so reordering these names
     * also requires reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date", "minimum", "maximum", "icon", "windDirection",
        "windSpeed"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "date"
    )

    /**
     * Capacity 25 is the exact length of GeneratedJsonAdapter(Day): 21 characters of prefix, 3 for
     * Day and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Day").append(')')
    }

    override fun fromJson(reader: JsonReader): Day {
        var date: String? = null
        var minimum: String? = null
        var maximum: String? = null
        var icon: String? = null
        var windDirection: String? = null
        var windSpeed: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated in the input, it is decoded again and the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader)
                1 -> minimum = stringAdapter.fromJson(reader)
                2 -> maximum = stringAdapter.fromJson(reader)
                3 -> icon = stringAdapter.fromJson(reader)
                4 -> windDirection = stringAdapter.fromJson(reader)
                5 -> windSpeed = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Day(
            date,
            minimum,
            maximum,
            icon,
            windDirection,
            windSpeed
        )
    }

    override fun toJson(writer: JsonWriter, value: Day?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("minimum")
        stringAdapter.toJson(writer, value.minimum)
        writer.name("maximum")
        stringAdapter.toJson(writer, value.maximum)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("windDirection")
        stringAdapter.toJson(writer, value.windDirection)
        writer.name("windSpeed")
        stringAdapter.toJson(writer, value.windSpeed)
        writer.endObject()
    }
}
