/*
 * Converts Tts to and from a JSON object with the keys publicationId, shareUrl, imageUrl and id.
 * fromJson collects each known key into a local and skips unknown keys along with their values. It
 * builds Tts directly, with no mask or reflection, and toJson writes all four keys in the same
 * order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class TtsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tts>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("publicationId", "shareUrl", "imageUrl", "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "publicationId")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Tts {
        var publicationId: String? = null
        var shareUrl: String? = null
        var imageUrl: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The three required strings reject an explicit JSON null at once, and a repeated
                // key keeps only its last value.
                0 -> publicationId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicationId", "publicationId",
                                reader)
                1 -> shareUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareUrl", "shareUrl", reader)
                2 -> imageUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                // id accepts a JSON null and also stays null when the key is absent.
                3 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are only reported after the whole object is read; for example, an
        // object without shareUrl throws missingProperty for shareUrl here.
        return Tts(
                publicationId = publicationId ?: throw Util.missingProperty("publicationId", "publicationId", reader),
                shareUrl = shareUrl ?: throw Util.missingProperty("shareUrl", "shareUrl", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: Tts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publicationId")
        stringAdapter.toJson(writer, value_.publicationId)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("id")
        // id is passed on even when null, unlike the other three properties, which are non-null by
        // type.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Tts)"
}
