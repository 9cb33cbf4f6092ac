/*
 * Moshi adapter for UitAndereMedia that reads and writes a single nullable brand key. Because
 * brand has no default value, fromJson needs no presence mask. It always builds the object through
 * the normal constructor, leaving brand null when the key is absent.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UitAndereMediaJsonAdapter(moshi: Moshi) : JsonAdapter<UitAndereMedia>() {
    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    override fun toString(): String = "GeneratedJsonAdapter(UitAndereMedia)"

    init {
        this.options = JsonReader.Options.of("brand")

        this.nullableStringAdapter =
                moshi.adapter(
                    String::class.java,
                    emptySet(),
                    "brand"
                )
    }

    override fun fromJson(reader: JsonReader): UitAndereMedia {
        reader.beginObject()
        var brand: String? = null
        while (reader.hasNext()) {
            // Any key other than brand gets index -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UitAndereMedia(
                brand = brand
        )
    }

    override fun toJson(writer: JsonWriter, value: UitAndereMedia?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        // brand is written even when null; whether it then appears in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.brand)
        writer.endObject()
    }
}
