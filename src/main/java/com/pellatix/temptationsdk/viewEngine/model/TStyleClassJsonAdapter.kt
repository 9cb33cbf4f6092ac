/*
 * Reads and writes TStyleClass as a JSON object through Moshi, with one branch per key. fromJson
 * walks the object once. It matches each key against the options table by position and hands the
 * value to one of seven shared adapters chosen by value type. It then builds TStyleClass from the
 * collected locals. toJson writes the same twenty-one keys in the same order through the same
 * adapters. The options list and the when branches are tied together only by position, and the
 * constructor call only by argument order, so all of them must change together.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only during construction, to look up the value adapters;
 * TextAlignment, Layout and Font are read through whatever adapters that instance has for them.
 */
class TStyleClassJsonAdapter(moshi: Moshi) : JsonAdapter<TStyleClass>() {
    /**
     * selectName returns a key's position in this list, or -1 for a key not listed. The numbers in
     * fromJson's when are these positions, so inserting a key here shifts every later branch. For
     * example, "layout" sits at position 5 and is handled by branch 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "textColor",
        "backgroundColor",
        "textAlignment",
        "textUnderline",
        "textStrikethrough",
        "layout",
        "font",
        "cornerRadius",
        "borderWidth",
        "borderColor",
        "disabledTextColor",
        "disabledBackgroundColor",
        "tableRatio",
        "elevation",
        "checkedColor",
        "uncheckedColor",
        "textSize",
        "focusedBackgroundColor",
        "focusedTextColor",
        "focusedBorderColor",
        "focusedBorderWidth"
    )

    /**
     * This one adapter serves all ten string-valued keys, not only textColor; the field name
     * passed here is just the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "textColor"
    )

    private val nullableTextAlignmentAdapter: JsonAdapter<TextAlignment?> =
        moshi.adapter(TextAlignment::class.java, emptySet(), "textAlignment")

    /**
     * javaObjectType asks Moshi for the boxed Boolean rather than primitive boolean; both
     * textUnderline and textStrikethrough go through it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "textUnderline")

    private val nullableLayoutAdapter: JsonAdapter<Layout?> =
        moshi.adapter(Layout::class.java, emptySet(), "layout")

    private val nullableFontAdapter: JsonAdapter<Font?> =
        moshi.adapter(Font::class.java, emptySet(), "font")

    /**
     * Shared by the five integer keys. Moshi reads an Int with nextInt, so a fractional value such
     * as 2.5 for cornerRadius fails rather than being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "cornerRadius")

    /**
     * Only elevation is a Float.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "elevation")

    /**
     * A fixed label for debugging output; it plays no part in the JSON.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"TStyleClass"})"
    }

    override fun fromJson(reader: JsonReader): TStyleClass {
        // Every local starts null, so a key missing from the JSON leaves that property null in the
        // result; no key is required.
        var textColor: String? = null
        var backgroundColor: String? = null
        var textAlignment: TextAlignment? = null
        var textUnderline: Boolean? = null
        var textStrikethrough: Boolean? = null
        var layout: Layout? = null
        var font: Font? = null
        var cornerRadius: Int? = null
        var borderWidth: Int? = null
        var borderColor: String? = null
        var disabledTextColor: String? = null
        var disabledBackgroundColor: String? = null
        var tableRatio: Int? = null
        var elevation: Float? = null
        var checkedColor: String? = null
        var uncheckedColor: String? = null
        var textSize: Int? = null
        var focusedBackgroundColor: String? = null
        var focusedTextColor: String? = null
        var focusedBorderColor: String? = null
        var focusedBorderWidth: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> textColor = nullableStringAdapter.fromJson(reader)
                1 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                2 -> textAlignment = nullableTextAlignmentAdapter.fromJson(reader)
                3 -> textUnderline = nullableBooleanAdapter.fromJson(reader)
                4 -> textStrikethrough = nullableBooleanAdapter.fromJson(reader)
                5 -> layout = nullableLayoutAdapter.fromJson(reader)
                6 -> font = nullableFontAdapter.fromJson(reader)
                7 -> cornerRadius = nullableIntAdapter.fromJson(reader)
                8 -> borderWidth = nullableIntAdapter.fromJson(reader)
                9 -> borderColor = nullableStringAdapter.fromJson(reader)
                10 -> disabledTextColor = nullableStringAdapter.fromJson(reader)
                11 -> disabledBackgroundColor = nullableStringAdapter.fromJson(reader)
                12 -> tableRatio = nullableIntAdapter.fromJson(reader)
                13 -> elevation = nullableFloatAdapter.fromJson(reader)
                14 -> checkedColor = nullableStringAdapter.fromJson(reader)
                15 -> uncheckedColor = nullableStringAdapter.fromJson(reader)
                16 -> textSize = nullableIntAdapter.fromJson(reader)
                17 -> focusedBackgroundColor = nullableStringAdapter.fromJson(reader)
                18 -> focusedTextColor = nullableStringAdapter.fromJson(reader)
                19 -> focusedBorderColor = nullableStringAdapter.fromJson(reader)
                20 -> focusedBorderWidth = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped. Skipping both the name and its whole value, even
                    // a nested object, keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must match TStyleClass's constructor. Swapping
        // two of the same type, such as borderWidth and tableRatio, would still compile but would
        // put each value in the wrong property.
        return TStyleClass(
            textColor,
            backgroundColor,
            textAlignment,
            textUnderline,
            textStrikethrough,
            layout,
            font,
            cornerRadius,
            borderWidth,
            borderColor,
            disabledTextColor,
            disabledBackgroundColor,
            tableRatio,
            elevation,
            checkedColor,
            uncheckedColor,
            textSize,
            focusedBackgroundColor,
            focusedTextColor,
            focusedBorderColor,
            focusedBorderWidth
        )
    }

    override fun toJson(writer: JsonWriter, value: TStyleClass?) {
        // This adapter only ever writes an object, never a JSON null for the whole value.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written even when its value is null. With JsonWriter's default of
        // serializeNulls off, a name whose value is null is left out, so such keys disappear from
        // the output.
        writer.beginObject()
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)

        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)

        writer.name("textAlignment")
        nullableTextAlignmentAdapter.toJson(writer, value.textAlignment)

        writer.name("textUnderline")
        nullableBooleanAdapter.toJson(writer, value.textUnderline)

        writer.name("textStrikethrough")
        nullableBooleanAdapter.toJson(writer, value.textStrikethrough)

        writer.name("layout")
        nullableLayoutAdapter.toJson(writer, value.layout)

        writer.name("font")
        nullableFontAdapter.toJson(writer, value.font)

        writer.name("cornerRadius")
        nullableIntAdapter.toJson(writer, value.cornerRadius)

        writer.name("borderWidth")
        nullableIntAdapter.toJson(writer, value.borderWidth)

        writer.name("borderColor")
        nullableStringAdapter.toJson(writer, value.borderColor)

        writer.name("disabledTextColor")
        nullableStringAdapter.toJson(writer, value.disabledTextColor)

        writer.name("disabledBackgroundColor")
        nullableStringAdapter.toJson(writer, value.disabledBackgroundColor)

        writer.name("tableRatio")
        nullableIntAdapter.toJson(writer, value.tableRatio)

        writer.name("elevation")
        nullableFloatAdapter.toJson(writer, value.elevation)

        writer.name("checkedColor")
        nullableStringAdapter.toJson(writer, value.checkedColor)

        writer.name("uncheckedColor")
        nullableStringAdapter.toJson(writer, value.uncheckedColor)

        writer.name("textSize")
        nullableIntAdapter.toJson(writer, value.textSize)

        writer.name("focusedBackgroundColor")
        nullableStringAdapter.toJson(writer, value.focusedBackgroundColor)

        writer.name("focusedTextColor")
        nullableStringAdapter.toJson(writer, value.focusedTextColor)

        writer.name("focusedBorderColor")
        nullableStringAdapter.toJson(writer, value.focusedBorderColor)

        writer.name("focusedBorderWidth")
        nullableIntAdapter.toJson(writer, value.focusedBorderWidth)

        writer.endObject()
    }
}
