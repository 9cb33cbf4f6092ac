/*
 * Reads and writes SocialData JSON objects that have a single nullable "path" key. fromJson
 * records in a bitmask whether "path" was present. If it was, the data class constructor is called
 * directly. Otherwise a synthetic constructor is used, found by reflection, so the class's
 * declared default for path applies. That constructor is looked up once and cached in a volatile
 * field.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SocialDataJsonAdapter(moshi: Moshi) : JsonAdapter<SocialData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "path")

    @Volatile
    private var constructorRef: Constructor<SocialData>? = null

    override fun fromJson(reader: JsonReader): SocialData {
        reader.beginObject()
        var path: String? = null
        // All bits start set (-1). Clearing bit 0 marks path as supplied, so -1 means absent and
        // -2 means present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The plain constructor is used only when path was read. For example, {} leaves mask0 at
        // -1 and falls through to the default-parameter constructor.
        if (mask0 == -2) {
            return SocialData(
                path = path
            )
        }
        // Two threads may both look the constructor up, but either gets the same result. @Volatile
        // makes the cached reference visible across threads.
        val constructor = constructorRef ?: SocialData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return constructor.newInstance(path, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SocialData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"SocialData"})"
}
