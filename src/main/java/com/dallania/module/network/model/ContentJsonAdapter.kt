/*
 * Reads and writes Content as a JSON object with keys title, url and pictureUrl, using one shared
 * nullable string adapter for all three values. Every Content property has a default, so fromJson
 * records in a bitmask which keys it saw. It calls the plain constructor only when all three
 * appeared; otherwise it hands the mask to the reflected defaults constructor.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "KDocUnresolvedReference")
class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
    private val options = JsonReader.Options.of("title", "url", "pictureUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Content>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(Content)"

    override fun fromJson(reader: JsonReader): Content {
        var title: String? = null
        var url: String? = null
        var pictureUrl: String? = null
        // Bits 0, 1 and 2 stand for title, url and pictureUrl; a cleared bit means the key was
        // present and its read value, possibly null, is passed instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, so every key was present. With only title and
        // url present, mask0 is -4, bit 2 stays set and pictureUrl takes its default null.
        return if (mask0 == -8) {
            Content(
                title,
                url,
                pictureUrl
            )
        } else {
            // The lookup result is stored in constructorRef, so reflection runs only until one
            // call has cached it.
            val localConstructor: Constructor<Content> =
                this.constructorRef ?:
                Content::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(title, url, pictureUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all three names in fixed order even when their values are null.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value.pictureUrl)
        writer.endObject()
    }
}
