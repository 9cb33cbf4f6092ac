/*
 * Reads and writes IconSuperMenu as JSON with Moshi. fromJson collects iconRes and tintColor, and
 * mask0 records whether the one defaulted parameter, tintColor, was seen. When tintColor is
 * present, fromJson calls the constructor directly. Otherwise it calls the synthetic defaults
 * constructor through reflection, so tintColor gets its Kotlin default. That constructor is looked
 * up once and cached in constructorRef.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IconSuperMenuJsonAdapter(moshi: Moshi) : JsonAdapter<IconSuperMenu>() {
    @Volatile
    private var constructorRef: Constructor<IconSuperMenu>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("iconRes", "tintColor")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "iconRes")

    override fun fromJson(reader: JsonReader): IconSuperMenu {
        var iconRes: Int? = null
        var tintColor: Int? = null
        reader.beginObject()
        // Bits cleared here mark parameters with defaults that were present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> iconRes = nullableIntAdapter.fromJson(reader)
                1 -> {
                    tintColor = nullableIntAdapter.fromJson(reader)
                    // Bit value 2 is tintColor's slot as the second parameter, so -1 with that bit
                    // cleared gives -3; iconRes clears no bit because it has no default.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 means tintColor was present, so no default is needed; an explicit JSON null also
        // counts as present and stays null.
        return if (mask0 == -3) {
            IconSuperMenu(iconRes, tintColor)
        } else {
            // Missing values fall back to the defaults through the synthetic constructor
            val localConstructor: Constructor<IconSuperMenu> = this.constructorRef ?:
            IconSuperMenu::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The bits still set in mask tell the synthetic constructor which parameters take
            // their default, and the trailing null fills its marker parameter.
            localConstructor.newInstance(iconRes, tintColor, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: IconSuperMenu?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconRes")
        nullableIntAdapter.toJson(writer, value.iconRes)
        writer.name("tintColor")
        nullableIntAdapter.toJson(writer, value.tintColor)
        writer.endObject()
    }

    /**
     * 35 is the exact result length: 21 prefix characters, 13 for the name and 1 parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("IconSuperMenu").append(')')
    }
}
