/*
 * Converts Option to and from a JSON object with Moshi, using one String adapter for label and
 * value and one Int adapter for both vote fields. It needs no mask or reflective constructor
 * because Option declares no default arguments, so every read ends in a direct constructor call.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "votesCount",
            "votesPercent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null can be read back as null
     * rather than needing a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "votesCount")

    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Option").append(')') }

    override fun fromJson(reader: JsonReader): Option {
        reader.beginObject()
        var label: String? = null
        var value: String? = null
        var votesCount: Int? = null
        var votesPercent: Int? = null
        // Each field starts as null and stays null when its key is absent; a repeated key
        // overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> votesCount = nullableIntAdapter.fromJson(reader)
                3 -> votesPercent = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than the four in options are skipped together with their values,
                    // so extra server fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Option(
            label = label,
            value = value,
            votesCount = votesCount,
            votesPercent = votesPercent
        )
    }

    override fun toJson(writer: JsonWriter, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("votesCount")
        nullableIntAdapter.toJson(writer, value.votesCount)
        writer.name("votesPercent")
        nullableIntAdapter.toJson(writer, value.votesPercent)
        writer.endObject()
    }
}
