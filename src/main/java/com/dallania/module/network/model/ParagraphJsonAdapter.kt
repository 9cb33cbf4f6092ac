/*
 * Converts Paragraph to and from a JSON object with the keys text and id, both read and written
 * through one nullable String adapter.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParagraphJsonAdapter(moshi: Moshi) : JsonAdapter<Paragraph>() {
    /**
     * By this order, selectName returns 0 for text and 1 for id, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("Paragraph").append(')') }

    override fun fromJson(reader: JsonReader): Paragraph {
        reader.beginObject()
        var text: String? = null
        var id: String? = null
        // Absent keys stay null, unknown keys are skipped, and a repeated key keeps its last
        // value; the Paragraph is then built directly.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Paragraph(
            text = text,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value: Paragraph?) {
        // Writing a null Paragraph throws instead of emitting a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
