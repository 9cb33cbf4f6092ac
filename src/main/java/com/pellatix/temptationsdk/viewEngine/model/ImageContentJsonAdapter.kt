/*
 * Reads and writes ImageContent JSON objects through Moshi, with url and scaleType required and
 * density optional. fromJson scans names and skips unknown ones. It gathers values into nullable
 * locals and builds the object only after endObject. A required field that is present but null
 * fails at once with unexpectedNull, while one that is absent fails at construction with
 * missingProperty. scaleType is parsed by the ScaleType adapter from the same Moshi instance.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ImageContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageContent>() {
    /**
     * This order fixes indices 0 to 2 in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "density", "scaleType")
    /**
     * A non-null String adapter is used for url, so a JSON null there reaches the elvis throw in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "density")
    private val scaleTypeAdapter: JsonAdapter<ScaleType> = moshi.adapter(ScaleType::class.java,
        emptySet(), "scaleType")

    override fun fromJson(reader: JsonReader): ImageContent {
        var url: String? = null
        var density: String? = null
        var scaleType: ScaleType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit "url": null is rejected here rather than being left to the
                // missing-property check after the loop.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                1 -> density = nullableStringAdapter.fromJson(reader)
                2 -> scaleType = scaleTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scaleType", "scaleType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("DEPRECATION")
        return ImageContent(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            density = density,
            scaleType = scaleType ?: throw Util.missingProperty("scaleType", "scaleType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageContent?) {
        // A null ImageContent is refused, so nullable output needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("density")
        nullableStringAdapter.toJson(writer, value.density)
        writer.name("scaleType")
        scaleTypeAdapter.toJson(writer, value.scaleType)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the length of "GeneratedJsonAdapter(ImageContent)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ImageContent").append(')')
    }
}
