/*
 * Reads and writes Layout as a JSON object for Moshi, one key per property. Each property is read
 * or written by a nested adapter taken from the Moshi instance passed in. fromJson gathers values
 * into locals and builds the Layout only after the whole object is read. toJson writes the same
 * nine keys in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LayoutJsonAdapter(moshi: Moshi) : JsonAdapter<Layout>() {
    /**
     * selectName returns a name's index in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "width",
        "height",
        "widthRatio",
        "heightRatio",
        "alignment",
        "alignmentHorizontal",
        "alignmentVertical",
        "paddings",
        "margins"
    )

    /**
     * Width and height share this one adapter because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "width"
    )

    /**
     * javaObjectType asks for boxed Float, so a JSON null can be read as a Kotlin null rather than
     * failing as a primitive.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(), "widthRatio"
    )

    private val nullableAlignmentAdapter: JsonAdapter<Alignment?> = moshi.adapter(
        Alignment::class.java,
        emptySet(), "alignment"
    )

    private val nullableAlignmentHorizontalAdapter: JsonAdapter<AlignmentHorizontal?> =
        moshi.adapter(
            AlignmentHorizontal::class.java,
            emptySet(),
            "alignmentHorizontal"
        )

    private val nullableAlignmentVerticalAdapter: JsonAdapter<AlignmentVertical?> = moshi.adapter(
        AlignmentVertical::class.java,
        emptySet(),
        "alignmentVertical"
    )

    private val nullablePaddingsAdapter: JsonAdapter<Paddings?> = moshi.adapter(
        Paddings::class.java,
        emptySet(), "paddings"
    )

    private val nullableMarginsAdapter: JsonAdapter<Margins?> = moshi.adapter(
        Margins::class.java,
        emptySet(), "margins"
    )

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Layout").append(')')
    }

    /**
     * A key that is absent, or present with a null value, leaves its property null, and a key that
     * appears twice keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): Layout {
        var width: String? = null
        var height: String? = null
        var widthRatio: Float? = null
        var heightRatio: Float? = null
        var alignment: Alignment? = null
        var alignmentHorizontal: AlignmentHorizontal? = null
        var alignmentVertical: AlignmentVertical? = null
        var paddings: Paddings? = null
        var margins: Margins? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name outside options, and the branch under it skips both
            // the name and its value so that the reader stays in step.
            when (reader.selectName(options)) {
                0 -> width = nullableStringAdapter.fromJson(reader)
                1 -> height = nullableStringAdapter.fromJson(reader)
                2 -> widthRatio = nullableFloatAdapter.fromJson(reader)
                3 -> heightRatio = nullableFloatAdapter.fromJson(reader)
                4 -> alignment = nullableAlignmentAdapter.fromJson(reader)
                5 -> alignmentHorizontal = nullableAlignmentHorizontalAdapter.fromJson(reader)
                6 -> alignmentVertical = nullableAlignmentVerticalAdapter.fromJson(reader)
                7 -> paddings = nullablePaddingsAdapter.fromJson(reader)
                8 -> margins = nullableMarginsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every constructor parameter is nullable, so no key is required and an empty object gives
        // a Layout with all fields null.
        return Layout(
            width = width,
            height = height,
            widthRatio = widthRatio,
            heightRatio = heightRatio,
            alignment = alignment,
            alignmentHorizontal = alignmentHorizontal,
            alignmentVertical = alignmentVertical,
            paddings = paddings,
            margins = margins
        )
    }

    /**
     * All nine names are always written, but with Moshi's default writer a null value drops its
     * name, unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: Layout?) {
        // A null Layout is rejected here; callers wrap this adapter with nullSafe() to write
        // nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        nullableStringAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableStringAdapter.toJson(writer, value_.height)
        writer.name("widthRatio")
        nullableFloatAdapter.toJson(writer, value_.widthRatio)
        writer.name("heightRatio")
        nullableFloatAdapter.toJson(writer, value_.heightRatio)
        writer.name("alignment")
        nullableAlignmentAdapter.toJson(writer, value_.alignment)
        writer.name("alignmentHorizontal")
        nullableAlignmentHorizontalAdapter.toJson(writer, value_.alignmentHorizontal)
        writer.name("alignmentVertical")
        nullableAlignmentVerticalAdapter.toJson(writer, value_.alignmentVertical)
        writer.name("paddings")
        nullablePaddingsAdapter.toJson(writer, value_.paddings)
        writer.name("margins")
        nullableMarginsAdapter.toJson(writer, value_.margins)
        writer.endObject()
    }
}
