/*
 * Converts PictureComponent to and from a JSON object with Moshi. The picture value is delegated
 * to whatever adapter Moshi has registered for Picture, and id goes through a nullable String
 * adapter.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PictureComponentJsonAdapter(moshi: Moshi) : JsonAdapter<PictureComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("picture", "id")
    /**
     * This adapter comes from the Moshi instance passed in, so a picture is read and written
     * however that instance handles Picture.
     */
    private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
            emptySet(), "picture")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PictureComponent").append(')') }

    override fun fromJson(reader: JsonReader): PictureComponent {
        reader.beginObject()
        var picture: Picture? = null
        var id: String? = null
        // Keys may arrive in any order: each matched key overwrites its variable, unknown keys are
        // skipped, and absent keys leave null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> picture = nullablePictureAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PictureComponent(
            picture = picture,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value: PictureComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The picture is written through the same Picture adapter used for reading, so both
        // directions share one format.
        writer.name("picture")
        nullablePictureAdapter.toJson(writer, value.picture)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
