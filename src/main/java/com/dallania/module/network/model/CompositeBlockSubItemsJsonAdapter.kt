/*
 * Converts CompositeBlockSubItems to and from a JSON object with keys title, uri, icons and
 * iconSuperMenu. Each value goes through a nested adapter obtained once from Moshi. fromJson
 * collects the values into locals and tracks in a bitmask which defaulted properties were seen. It
 * then builds the object either directly or through the Kotlin defaults constructor found by
 * reflection. toJson writes every key in a fixed order, nulls included.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "KDocUnresolvedReference")
class CompositeBlockSubItemsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompositeBlockSubItems>() {
    /**
     * The index of each name here is the case number selectName returns in fromJson, so reordering
     * them breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "uri",
        "icons",
        "iconSuperMenu",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_title")

    private val nullableIconsAdapter: JsonAdapter<Icons?> =
        moshi.adapter(Icons::class.java, emptySet(), "icons")

    private val nullableIconSuperMenuAdapter: JsonAdapter<IconSuperMenu?> =
        moshi.adapter(IconSuperMenu::class.java, emptySet(), "iconSuperMenu")

    /**
     * Caches the reflected defaults constructor after its first lookup so later reads skip the
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<CompositeBlockSubItems>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(CompositeBlockSubItems)"

    override fun fromJson(reader: JsonReader): CompositeBlockSubItems {
        var title: String? = null
        var uri: String? = null
        var icons: Icons? = null
        var iconSuperMenu: IconSuperMenu? = null
        // All bits start set; bits 2 and 3 stand for icons and iconSuperMenu, the only parameters
        // with defaults, and are cleared when their key appears, even with a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins;
                    // title and uri have no defaults, so an absent key simply leaves them null.
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    icons = nullableIconsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iconSuperMenu = nullableIconSuperMenuAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with bits 2 and 3 cleared, meaning both icons and iconSuperMenu were present.
        // With only icons present, mask0 is -5 and goes to the defaults constructor, so
        // iconSuperMenu takes its default null.
        return if (mask0 == -13) {
            CompositeBlockSubItems(
                title,
                uri,
                icons,
                iconSuperMenu,

                )
        } else {
            val localConstructor: Constructor<CompositeBlockSubItems> =
                this.constructorRef
                    ?: CompositeBlockSubItems::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Icons::class.java,
                        IconSuperMenu::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker parameter that sets the synthetic defaults
            // constructor apart from the normal one.
            localConstructor.newInstance(
                title,
                uri,
                icons,
                iconSuperMenu,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CompositeBlockSubItems?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value._title)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value._uri)
        writer.name("icons")
        nullableIconsAdapter.toJson(writer, value.icons)

        writer.name("iconSuperMenu")
        nullableIconSuperMenuAdapter.toJson(writer, value.iconSuperMenu)

        writer.endObject()
    }
}
