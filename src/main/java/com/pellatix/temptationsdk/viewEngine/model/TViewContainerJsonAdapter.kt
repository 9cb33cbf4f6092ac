/*
 * Reads and writes TViewContainer objects as JSON through Moshi, with one delegate adapter per
 * property type. fromJson reads each key once into a local, then builds the container in one of
 * two ways. With "focusable" present it calls the plain constructor. Without it, it calls the
 * Kotlin default-argument constructor, found by reflection and cached in constructorRef. isRoot
 * and parent are not constructor arguments, so they are assigned on the built object afterwards.
 * toJson writes every property under its JSON name, writing styleClass as "class".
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

class TViewContainerJsonAdapter(moshi: Moshi) : JsonAdapter<TViewContainer>() {

    /**
     * Reflective handle to the default-argument constructor, looked up on first use and reused. It
     * is volatile so a handle stored by one thread is visible to others; a race only means the
     * lookup runs twice.
     */
    @Volatile private var constructorRef: Constructor<TViewContainer>? = null

    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "kind",
        "style",
        "views",
        "checks",
        "focusable",
        "class",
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
     * One String adapter serves both "checks" and "class"; the name passed here does not tie it to
     * the checks field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "checks"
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

    override fun toString(): String = StringBuilder(36)
        .append("GeneratedJsonAdapter(")
        .append("TViewContainer")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): TViewContainer {
        reader.beginObject()

        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var checks: String? = null
        var focusable: Boolean? = null
        var styleClass: String? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        var parentSet = false
        // Bit mask of constructor parameters that should still take their Kotlin default. It
        // starts with every bit set, and bit 4 (0x10, the position of the focusable parameter) is
        // cleared once "focusable" is read.
        var mask = -1

        while (reader.hasNext()) {
            // If a key appears twice in the input, its later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for kind fails at once; a missing kind fails only when the
                    // object is built.
                    kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                }
                1 -> {
                    style = nullableTStyleClassAdapter.fromJson(reader)
                }
                2 -> {
                    views = nullableArrayOfTViewAdapter.fromJson(reader)
                }
                3 -> {
                    checks = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed as null rather than falling back to the default. For example, -1 and
                    // 0xffffffef gives 0xffffffef.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    styleClass = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    action = nullableActionAdapter.fromJson(reader)
                }
                7 -> {
                    isRoot = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
                }
                8 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    // A separate flag is needed because parent is nullable. It tells an explicit
                    // "parent": null, which must overwrite, apart from an absent key, which leaves
                    // the object's own value.
                    parentSet = true
                }
            }
        }

        reader.endObject()

        // A mask of 0xffffffef means focusable was supplied, so the plain constructor can take
        // every argument; otherwise the mask is still -1.
        val result = if (mask == 0xffffffef.toInt()) {
            TViewContainer(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                checks = checks,
                focusable = focusable,
                styleClass = styleClass,
                action = action
            )
        } else {
            // The synthetic constructor takes the seven arguments plus the mask and a marker. Set
            // mask bits make Kotlin use the declared defaults for those parameters, here
            // focusable.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: TViewContainer::class.java.getDeclaredConstructor(
                Kind::class.java,
                TStyleClass::class.java,
                Array<TView>::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Action::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                checks,
                focusable,
                styleClass,
                action,
                mask,
                null
            )
        }
        // When the key was absent, isRoot keeps the value the constructor gave it.
        result.isRoot = isRoot ?: result.isRoot
        if (parentSet) {
            result.parent = parent
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TViewContainer?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All nine names are written on every call; whether null-valued ones appear depends on the
        // writer's serializeNulls setting.
        writer.name("kind")
        kindAdapter.toJson(writer, value_.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value_.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value_.views)
        writer.name("checks")
        nullableStringAdapter.toJson(writer, value_.checks)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
