/*
 * Converts an HtmlTemplate to and from a JSON object with the keys id, position, scrollable and
 * html. fromJson gathers values by key in any order, skipping unknown keys, and builds the
 * template once the object closes. Every key is required and none may be null. toJson always
 * writes all four keys in the same order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HtmlTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HtmlTemplate>() {

    /**
     * The indices 0 to 3 that selectName returns follow this order and must match the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "position", "scrollable", "html")
    /**
     * Shared by id and html, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val positionAdapter: JsonAdapter<Position> =
        moshi.adapter(Position::class.java, emptySet(), "position")

    /**
     * Asks for the primitive boolean type, which Moshi reads only from JSON true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "scrollable")

    /**
     * 34 is the exact length: 21 prefix characters, 12 for HtmlTemplate and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HtmlTemplate").append(')')
    }

    override fun fromJson(reader: JsonReader): HtmlTemplate {
        var id: String? = null
        var position: Position? = null
        var scrollable: Boolean? = null
        var html: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any key throws unexpectedNull here; an absent key is caught
                // below with missingProperty instead.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> position = positionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("position", "position", reader)
                2 -> scrollable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scrollable", "scrollable", reader)
                3 -> html =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object carrying id, position and html but no scrollable throws
        // missingProperty for scrollable.
        return HtmlTemplate(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            scrollable = scrollable ?: throw Util.missingProperty("scrollable", "scrollable", reader),
            html = html ?: throw Util.missingProperty("html", "html", reader)
        )
    }

    /**
     * A null template throws; wrap the adapter with nullSafe() to allow null values.
     */
    override fun toJson(writer: JsonWriter, value: HtmlTemplate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("position")
            positionAdapter.toJson(writer, value.position)
            writer.name("scrollable")
            booleanAdapter.toJson(writer, value.scrollable)
            writer.name("html")
            stringAdapter.toJson(writer, value.html)
            writer.endObject()
        }
    }
}
