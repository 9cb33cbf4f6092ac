/*
 * Converts Margins to and from a JSON object with the keys top, bottom, left and right. One
 * nullable Double adapter reads and writes all four values. fromJson fills locals, skips unknown
 * keys and builds the result once the object closes, so absent edges stay null. toJson writes the
 * keys in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MarginsJsonAdapter(moshi: Moshi) : JsonAdapter<Margins>() {

    /**
     * The positions of these four names are the indexes that fromJson's branches test for.
     */
    private val options = JsonReader.Options.of("top", "bottom", "left", "right")

    /**
     * javaObjectType gives boxed Double, so a JSON null is read as a Kotlin null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "top"
    )

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Margins").append(')')
    }

    override fun fromJson(reader: JsonReader): Margins {
        var top: Double? = null
        var bottom: Double? = null
        var left: Double? = null
        var right: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not one of the four, and the branch skips it together with its
            // value.
            when (reader.selectName(options)) {
                0 -> top = nullableDoubleAdapter.fromJson(reader)
                1 -> bottom = nullableDoubleAdapter.fromJson(reader)
                2 -> left = nullableDoubleAdapter.fromJson(reader)
                3 -> right = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Margins(
            top = top,
            bottom = bottom,
            left = left,
            right = right
        )
    }

    /**
     * All four names are written in order; a null edge loses its name unless the writer serializes
     * nulls, and a null Margins throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Margins?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("top")
        nullableDoubleAdapter.toJson(writer, value_.top)
        writer.name("bottom")
        nullableDoubleAdapter.toJson(writer, value_.bottom)
        writer.name("left")
        nullableDoubleAdapter.toJson(writer, value_.left)
        writer.name("right")
        nullableDoubleAdapter.toJson(writer, value_.right)
        writer.endObject()
    }
}
