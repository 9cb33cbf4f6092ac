/*
 * Reads and writes TViewImage objects as JSON through Moshi, mapping the keys "content" and
 * "class" to imageContent and styleClass. fromJson gathers up to ten known keys into locals and
 * skips unknown ones. It then builds the image with the plain constructor when "focusable" was
 * given. Otherwise it uses the reflective default-argument constructor cached in constructorRef.
 * After that it sets isRoot and parent on the result. toJson writes the same ten names in a fixed
 * order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TViewImageJsonAdapter(moshi: Moshi) : JsonAdapter<TViewImage>() {

    @Volatile private var constructorRef: Constructor<TViewImage>? = null

    /**
     * Positions here must match the branch numbers in fromJson; "content" is index 3 and
     * "focusable" is index 6.
     */
    private val options = JsonReader.Options.of(
        "kind",
        "style",
        "views",
        "content",
        "text",
        "class",
        "focusable",
        "action",
        "isRoot",
        "parent"
    )

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
        moshi.adapter(
            TStyleClass::class.java,
            emptySet(),
            "style"
        )

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(
            Types.arrayOf(TView::class.java),
            emptySet(),
            "views"
        )

    /**
     * The name passed is the Kotlin property, while the JSON key this adapter reads is "content".
     */
    private val nullableImageContentAdapter: JsonAdapter<ImageContent?> =
        moshi.adapter(ImageContent::class.java, emptySet(), "imageContent")

    /**
     * Shared by "text" and "class", which are both plain nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "focusable"
        )

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(
            Action::class.java,
            emptySet(),
            "action"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> =
        moshi.adapter(TView::class.java, emptySet(), "parent")

    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(")
        .append("TViewImage")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): TViewImage {
        reader.beginObject()

        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var imageContent: ImageContent? = null
        var text: String? = null
        var styleClass: String? = null
        var focusable: Boolean? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        var parentSet = false
        // Mask of constructor parameters left to their defaults. focusable is the seventh
        // parameter (index 6), so its bit is 0x40.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping both the name and its value lets the loop continue at the next key.
                    reader.skipValue()
                }
                0 -> {
                    kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                }
                1 -> {
                    style = nullableTStyleClassAdapter.fromJson(reader)
                }
                2 -> {
                    views = nullableArrayOfTViewAdapter.fromJson(reader)
                }
                3 -> {
                    imageContent = nullableImageContentAdapter.fromJson(reader)
                }
                4 -> {
                    text = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    styleClass = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // For example, -1 and 0xffffffbf is 0xffffffbf. The bit is cleared for a JSON
                    // null too, so "focusable": null yields null, not the default false.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    action = nullableActionAdapter.fromJson(reader)
                }
                8 -> {
                    isRoot = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
                }
                9 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    // Tells "parent": null, which is applied, apart from a missing key, which
                    // leaves the object's parent alone.
                    parentSet = true
                }
            }
        }

        reader.endObject()

        // Reaching this branch means focusable, the only parameter with a default, was supplied,
        // so the ordinary constructor can be called.
        val viewImage = if (mask == 0xffffffbf.toInt()) {
            TViewImage(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                imageContent = imageContent,
                focusable = focusable,
                text = text,
                styleClass = styleClass,
                action = action
            )
        } else {
            // A mask still at -1 means focusable was absent. The synthetic constructor takes the
            // eight arguments plus the mask and a marker, and the set bit makes focusable take its
            // declared default of false. Concurrent first calls may both do the lookup; either
            // result is cached.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: TViewImage::class.java.getDeclaredConstructor(
                Kind::class.java,
                TStyleClass::class.java,
                Array<TView>::class.java,
                ImageContent::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Action::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                imageContent,
                text,
                styleClass,
                focusable,
                action,
                mask,
                null
            )
        }
        // An absent isRoot keeps whatever value the constructor set.
        viewImage.isRoot = isRoot ?: viewImage.isRoot
        if (parentSet) {
            viewImage.parent = parent
        }
        return viewImage
    }

    override fun toJson(writer: JsonWriter, value_: TViewImage?) {
        if (value_ == null) {
            // Null values are refused; wrap the adapter with nullSafe() to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes every name on each call, the same names fromJson accepts; null values appear only
        // if the writer's serializeNulls setting allows them.
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value_.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value_.views)
        writer.name("content")
        nullableImageContentAdapter.toJson(writer, value_.imageContent)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
