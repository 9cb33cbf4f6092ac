/*
 * Reads and writes ADTeaser as a JSON object with "pos", "config" and "time", passing each value
 * to an adapter taken from the given Moshi. fromJson gathers the values into locals and a bit
 * mask. When "time" was present it calls the plain constructor; otherwise it calls a constructor
 * found by reflection and cached in constructorRef, which applies ADTeaser's default for time.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ADTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ADTeaser>() {
    /**
     * Volatile so that a constructor cached by one thread is visible to other threads; callers
     * that race before it is set just repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ADTeaser>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("pos", "config", "time")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pos")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "config")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "time")

    override fun fromJson(reader: JsonReader): ADTeaser {
        var time: Long = 0L
        var pos: String? = null
        var config: Map<String, Any>? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pos = nullableStringAdapter.fromJson(reader)
                1 -> config = nullableMapOfStringAnyAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for "time" throws here because the value is a primitive long;
                    // only an absent key falls back to the default.
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                        reader)
                    // Clears bit 2, which stands for the third parameter: -1 and 0xfffffffb gives
                    // 0xfffffffb, which is -5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The pos and config bits are never cleared, so when those keys are absent the values
        // simply stay null.
        if (mask0 == 0xfffffffb.toInt()) {
            return ADTeaser(
                pos = pos,
                config = config,
                time = time
            )
        }
        // Missing values fall back to the defaults of the synthetic constructor.
        val localConstructor: Constructor<ADTeaser> = this.constructorRef
            ?: ADTeaser::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bit 2 is still set here, which tells the constructor to use its default time instead of
        // the local 0L; the trailing null fills the marker slot.
        return localConstructor.newInstance(pos, config, time, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ADTeaser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos")
        nullableStringAdapter.toJson(writer, value_.pos)
        writer.name("config")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.config)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ADTeaser").append(')')
    }
}
