/*
 * Converts a Font to and from a JSON object through Moshi. One nullable String adapter handles the
 * three string fields, and one nullable Map<String, String> adapter handles the version map.
 * fromJson matches each name against a fixed options table, and the index that selectName returns
 * picks which local to fill. Every field may be absent or null and then stays null, so a Font can
 * be built from any subset of keys. toJson writes the four fields by name in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FontJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Font>() {
    /**
     * The order of these names sets indices 0 to 3 in fromJson's when branches, so reordering them
     * would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("androidFont", "androidFontStyle",
            "iosFont", "customAndroidFontVersions")

    /**
     * This one adapter instance is shared by androidFont, androidFontStyle and iosFont.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "androidFont")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "customAndroidFontVersions")

    override fun fromJson(reader: JsonReader): Font {
        var androidFont: String? = null
        var androidFontStyle: String? = null
        var iosFont: String? = null
        var customAndroidFontVersions: Map<String, String>? = null
        reader.beginObject()
        // If a name repeats, the later value overwrites the earlier one because each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> androidFont = nullableStringAdapter.fromJson(reader)
                1 -> androidFontStyle = nullableStringAdapter.fromJson(reader)
                2 -> iosFont = nullableStringAdapter.fromJson(reader)
                3 -> customAndroidFontVersions = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes only the name, so the value must be skipped too, or the
                    // next loop would read that value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys and explicit JSON nulls both arrive here as null; for example,
        // {"iosFont":"X"} yields a Font with only iosFont set.
        return Font(
            androidFont = androidFont,
            androidFontStyle = androidFontStyle,
            iosFont = iosFont,
            customAndroidFontVersions = customAndroidFontVersions
        )
    }

    override fun toJson(writer: JsonWriter, value: Font?) {
        if (value == null) {
            // Writing a bare null Font fails, so callers that need nullable output must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("androidFont")
        nullableStringAdapter.toJson(writer, value.androidFont)
        writer.name("androidFontStyle")
        nullableStringAdapter.toJson(writer, value.androidFontStyle)
        writer.name("iosFont")
        nullableStringAdapter.toJson(writer, value.iosFont)
        writer.name("customAndroidFontVersions")
        nullableMapOfStringStringAdapter.toJson(writer, value.customAndroidFontVersions)
        writer.endObject()
    }

    /**
     * Capacity 26 is the exact length of "GeneratedJsonAdapter(Font)": 21 characters of prefix, 4
     * for Font and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Font").append(')')
    }
}
