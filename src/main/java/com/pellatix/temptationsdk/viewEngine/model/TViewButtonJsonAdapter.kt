/*
 * Converts TViewButton to and from JSON with Moshi, passing each field to a per-type adapter that
 * is built once from the Moshi instance. fromJson reads keys in any order into locals and uses a
 * bit mask to note whether focusable was present. It then builds the object with the plain
 * constructor, or, when focusable is absent, with the Kotlin default-argument constructor, which
 * is found by reflection and cached. isRoot and parent are not constructor arguments, so they are
 * set afterward. toJson writes the same eleven keys in a fixed order on every call.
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

/**
 * TViewButton JsonAdapter for Moshi
 */
@Suppress("unused")
class TViewButtonJsonAdapter(moshi: Moshi) : JsonAdapter<TViewButton>() {

    /**
     * selectName returns an index into this list, and the when branches in fromJson are numbered
     * to match, so a reordering must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "kind", "style", "views",
        "id", "focusable", "enabledBy",
        "content", "class", "action",
        "isRoot", "parent"
    )

    /**
     * A missing "kind" and an explicit null "kind" are rejected in separate places in fromJson.
     */
    private val kindAdapter = moshi.adapter<Kind>(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter = moshi.adapter<TStyleClass?>(TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter = moshi.adapter<Array<TView>>(Types.arrayOf(TView::class.java), emptySet(), "views")

    /**
     * Shared by the "id", "enabledBy" and "class" keys.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableTextContentAdapter = moshi.adapter<TextContent?>(TextContent::class.java, emptySet(), "textContent")

    private val nullableActionAdapter = moshi.adapter<Action?>(Action::class.java, emptySet(), "action")

    /**
     * isRoot is required to be non-null once present; fromJson throws on a null result.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isRoot")

    private val nullableTViewAdapter = moshi.adapter<TView?>(TView::class.java, emptySet(), "parent")

    @Volatile
    private var constructorRef: Constructor<TViewButton>? = null

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("TViewButton").append(')')
        }
    }

    /**
     * Unknown keys are skipped, and duplicate keys overwrite earlier values.
     */
    override fun fromJson(reader: JsonReader): TViewButton? {
        var isRoot: Boolean? = null

        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var id: String? = null
        var focusable: Boolean? = null
        var enabledBy: String? = null
        var textContent: TextContent? = null
        var styleClass: String? = null
        var action: Action? = null

        // anchor holds the parsed "parent" value, and anchorSet tells an explicit null apart from
        // a missing key.
        var anchor: TView? = null

        // -1 marks every defaultable argument as absent; only bit 0x10, focusable's argument index
        // 4, is ever cleared.
        var mask0 = -1
        var anchorSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    kind = kindAdapter.fromJson(reader)
                    if (kind == null) {
                        // An explicit null throws unexpectedNull here, while an absent key is
                        // caught after parsing.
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
                    id = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // Marks focusable as present so its default value is not used
                    mask0 = mask0 and -0x11
                }
                5 -> {
                    enabledBy = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    textContent = nullableTextContentAdapter.fromJson(reader)
                }
                7 -> {
                    styleClass = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    action = nullableActionAdapter.fromJson(reader)
                }
                9 -> {
                    isRoot = booleanAdapter.fromJson(reader)
                    if (isRoot == null) {
                        throw Util.unexpectedNull("isRoot", "isRoot", reader)
                    }
                }
                10 -> {
                    anchor = nullableTViewAdapter.fromJson(reader)
                    // Set even when the value is null, so "parent": null does clear parent.
                    anchorSet = true
                }
            }
        }
        reader.endObject()
        // Example: once focusable is read, -1 and -0x11 gives -0x11, so the direct constructor
        // runs. Without focusable the mask stays -1, and the reflective path lets Kotlin supply
        // focusable = false.
        val instance = if (mask0 == -0x11) {
            kind ?: throw Util.missingProperty("kind", "kind", reader)
            TViewButton(
                kind, style, views, id, focusable,
                enabledBy, textContent, styleClass, action)
        } else {
            // Lookup signature is the nine declared parameters followed by an int mask and a
            // DefaultConstructorMarker.
            val localConstructor = constructorRef ?: TViewButton::class.java.getDeclaredConstructor(
                /* kind */ Kind::class.java,
                /* style */ TStyleClass::class.java,
                /* views */ Array<TView>::class.java,
                /* id */ String::class.java,
                /* focusable */ Boolean::class.javaObjectType,
                /* enabledBy */ String::class.java,
                /* textContent */ TextContent::class.java,
                /* styleClass */ String::class.java,
                /* action */ Action::class.java,
                /* mask */ Integer.TYPE,
                /* constructorMarker */ Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            kind ?: throw Util.missingProperty("kind", "kind", reader)
            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                kind, style, views, id, focusable, enabledBy,
                textContent, styleClass, action, mask0, null)
        }.apply {
            // When "isRoot" is absent, the instance keeps its own default.
            this.isRoot = isRoot ?: this.isRoot
        }
        if (anchorSet) {
            instance.parent = anchor
        }
        return instance
    }

    override fun toJson(writer: JsonWriter, value: TViewButton?) {
        if (value == null) {
            // Null values must be handled by wrapping the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value.views)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value.focusable)
        writer.name("enabledBy")
        nullableStringAdapter.toJson(writer, value.enabledBy)
        writer.name("content")
        nullableTextContentAdapter.toJson(writer, value.textContent)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value.styleClass)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        // isRoot and parent are written even though the constructor does not take them, which
        // matches how fromJson reads them back.
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value.parent)
        writer.endObject()
    }
}
