/*
 * Converts GamesPromoTeaser to and from a JSON object holding only position, which is read and
 * written through a nullable String adapter; unknown keys are skipped on read.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GamesPromoTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GamesPromoTeaser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("position")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "position")

    override fun fromJson(reader: JsonReader): GamesPromoTeaser {
        var position: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> position = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing position leaves null, the same as the property's default, so the constructor
        // is called directly.
        return GamesPromoTeaser(
                position = position
        )
    }

    override fun toJson(writer: JsonWriter, value: GamesPromoTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only position is written; the teaser type passed to TeaserBlock has no key here and is
        // fixed by the class itself when read.
        writer.beginObject()
        writer.name("position")
        nullableStringAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GamesPromoTeaser)"
}
