/*
 * Reads and writes a Divider as a JSON object with an "id" string and an "isUpToDateIndicator"
 * boolean. fromJson walks the object's keys and records in a bit mask which of the two fields
 * appeared. If both appeared, it calls the Divider constructor directly. Otherwise it calls the
 * Kotlin defaults constructor, which is found by reflection and cached in constructorRef. toJson
 * always writes both keys.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DividerJsonAdapter(moshi: Moshi) : JsonAdapter<Divider>() {
    /**
     * selectName returns a key's index in this list, so 0 is "id", 1 is "isUpToDateIndicator" and
     * -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isUpToDateIndicator")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isUpToDateIndicator")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; threads that race on the
     * first lookup each repeat the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<Divider>? = null

    override fun fromJson(reader: JsonReader): Divider {
        var id: String? = null
        var isUpToDateIndicator: Boolean = false
        // Starts with all bits set, and reading a key clears its bit. With only "id" present the
        // mask ends at -2 (0xfffffffe), not -4, so bit 1 is still set and the defaults constructor
        // uses the default for isUpToDateIndicator.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for either key throws instead of being treated as a
                    // missing key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    isUpToDateIndicator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUpToDateIndicator", "isUpToDateIndicator", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Divider(
                    id = id as String,
                    isUpToDateIndicator = isUpToDateIndicator
            )
        } else {
            // Look up the defaults constructor once and cache it.
            (constructorRef ?: Divider::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }).newInstance(
                    id ,isUpToDateIndicator,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Divider?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("isUpToDateIndicator")
        booleanAdapter.toJson(writer, value.isUpToDateIndicator)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Divider").append(')')
    }
}
