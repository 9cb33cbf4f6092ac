/*
 * Reads and writes TViewMultiStyleText as JSON through Moshi, using one delegate adapter per
 * property type. fromJson collects fields by key and records in a bit mask whether the one
 * defaulted constructor argument was supplied. It then builds the object either directly or
 * through the synthetic defaults constructor, and assigns isRoot and parent afterwards because
 * they are not constructor arguments. toJson writes the same nine keys in a fixed order, using
 * content and class for tViews and styleClass. The only mutable state is the cached constructor.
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
import kotlin.jvm.internal.DefaultConstructorMarker

class TViewMultiStyleTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewMultiStyleText>() {
    /**
     * selectName returns the index of the matched key in this list, so the order here must match
     * the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "style",
            "views", "content", "class", "focusable", "action", "isRoot", "parent")

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java,
            emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
            moshi.adapter(TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
            moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    private val arrayOfTViewAdapter: JsonAdapter<Array<TView>> =
            moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "tViews")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "styleClass")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
            emptySet(), "action")

    /**
     * A primitive boolean adapter, so a JSON null for isRoot is rejected rather than read as
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java,
            emptySet(), "parent")

    /**
     * Looked up by reflection on first use and reused afterwards; volatile so that a reference
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<TViewMultiStyleText>? = null

    /**
     * 41 is the exact length of the result: 21 for the prefix, 19 for the class name and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TViewMultiStyleText").append(')')
    }

    override fun fromJson(reader: JsonReader): TViewMultiStyleText {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var tViews: Array<TView>? = null
        var styleClass: String? = null
        var focusable: Boolean? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        // The _set flags tell an absent key apart from a JSON null, so an explicit null parent
        // still overwrites the constructed value.
        var isRoot_set = false
        var parent: TView? = null
        var parent_set = false
        // Each set bit marks a constructor argument that should take its default; -1 starts with
        // every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    kind = kindAdapter.fromJson(reader)
                    if (kind == null) {
                        throw Util.unexpectedNull("kind", "kind", reader)
                    }
                }
                1 -> {
                    style = nullableTStyleClassAdapter.fromJson(reader)
                }
                2 -> {
                    views = nullableArrayOfTViewAdapter.fromJson(reader)
                }
                3 -> {
                    tViews = arrayOfTViewAdapter.fromJson(reader)
                    if (tViews == null) {
                        throw Util.unexpectedNull("tViews", "content", reader)
                    }
                }
                4 -> {
                    styleClass = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // 0xffffffdf clears only bit 5, which is the position of focusable among the
                    // seven constructor arguments. This marks it as supplied even when the JSON
                    // value is null.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    action = nullableActionAdapter.fromJson(reader)
                }
                7 -> {
                    isRoot = booleanAdapter.fromJson(reader)
                    if (isRoot == null) {
                        throw Util.unexpectedNull("isRoot", "isRoot", reader)
                    }
                    isRoot_set = true
                }
                8 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    parent_set = true
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only focusable has a default, so the mask equals this value exactly when focusable was
        // present. The plain constructor is then called, and an explicit null focusable stays null
        // instead of becoming false.
        if (mask0 == 0xffffffdf.toInt()) {
            // All parameters with defaults are set, invoke the constuctor directly
            if (kind == null) {
                throw Util.missingProperty("kind", "kind", reader)
            }
            if (tViews == null) {
                throw Util.missingProperty("tViews", "content", reader)
            }

            return TViewMultiStyleText(
                kind = kind,
                style = style,
                views = views,
                tViews = tViews,
                styleClass = styleClass,
                focusable = focusable,
                action = action
            ).apply {
                // isRoot keeps whatever the constructor produced unless the key was present.
                this.isRoot = if (isRoot_set) isRoot!! else this.isRoot
                if (parent_set) {
                    this.parent = parent
                }
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TViewMultiStyleText> =
                    this.constructorRef ?: TViewMultiStyleText::class.java.getDeclaredConstructor(
                    Kind::class.java,
                    TStyleClass::class.java,
                    Array<TView>::class.java,
                    Array<TView>::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Action::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                    ).also { this.constructorRef = it }
            // kind and content are required; if either is absent, Util.missingProperty raises a
            // JsonDataException naming both the property and its JSON key.
            if (kind == null) {
                throw Util.missingProperty("kind", "kind", reader)
            }
            if (tViews == null) {
                throw Util.missingProperty("tViews", "content", reader)
            }
            // The mask and a null DefaultConstructorMarker are the extra arguments of the
            // synthetic constructor; with bit 5 still set, focusable takes its declared default of
            // false.
            return localConstructor.newInstance(
                kind,
                style,
                views,
                tViews,
                styleClass,
                focusable,
                action,
                mask0,
                null
            ).apply {
                this.isRoot = if (isRoot_set) isRoot!! else this.isRoot
                if (parent_set) {
                    this.parent = parent
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: TViewMultiStyleText?) {
        // Null values are refused here; an adapter wrapped with nullSafe() handles null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether keys with null values appear in the output depends on the writer's
        // serializeNulls setting.
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value_.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value_.views)
        writer.name("content")
        arrayOfTViewAdapter.toJson(writer, value_.tViews)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        // isRoot and parent are written as well, and fromJson reads both back after construction.
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
