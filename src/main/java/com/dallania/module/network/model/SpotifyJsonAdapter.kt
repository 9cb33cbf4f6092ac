/*
 * Converts Spotify components to and from JSON with a required "embedUrl" string and an optional
 * "id" string. fromJson collects both keys, then builds the Spotify, failing if embedUrl was never
 * seen. toJson writes both keys in order. Two adapters over the same String type are kept: the
 * non-null one for embedUrl and the nullable one for id.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpotifyJsonAdapter(moshi: Moshi) : JsonAdapter<Spotify>() {
    private val options: JsonReader.Options = JsonReader.Options.of("embedUrl", "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "embedUrl")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): Spotify {
        reader.beginObject()
        var embedUrl: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for embedUrl fails here, before the object is finished,
                // and the error names the key and the reader position.
                0 -> embedUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embedUrl",
                        "embedUrl", reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing embedUrl key is reported only after the whole object is read, as a missing
        // property rather than an unexpected null.
        return Spotify(
            embedUrl = embedUrl ?: throw Util.missingProperty("embedUrl", "embedUrl", reader),
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: Spotify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("embedUrl")
        stringAdapter.toJson(writer, value_.embedUrl)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Spotify"})"
}
