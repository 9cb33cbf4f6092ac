/*
 * Reads and writes CrossPromotionBasic as a JSON object whose single key, type, is converted by
 * the CrossPromotionType adapter from Moshi. Since type is non-null with no default, fromJson
 * fails both when the key carries null and when it is missing. toJson always writes it.
 */
package com.dallania.module.network.model

import analytics.CrossPromotionType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "KDocUnresolvedReference")
class CrossPromotionBasicJsonAdapter(moshi: Moshi) :
    JsonAdapter<CrossPromotionBasic>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
    )

    private val crossPromotionTypeAdapter: JsonAdapter<CrossPromotionType> =
        moshi.adapter(CrossPromotionType::class.java, emptySet(), "type")

    override fun toString(): String =
        "GeneratedJsonAdapter(CrossPromotionBasic)"

    override fun fromJson(reader: JsonReader): CrossPromotionBasic {
        var type: CrossPromotionType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = crossPromotionTypeAdapter.fromJson(reader)
                    // An explicit JSON null fails right away, naming the property and the reader's
                    // path, rather than waiting until the object ends.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reaching here with type still null means the key never appeared, which raises a
        // missing-property error; an object holding only unknown keys fails this way too.
        return CrossPromotionBasic(
            type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CrossPromotionBasic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        crossPromotionTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
