/*
 * Reads and writes Button JSON, using a bit mask to record whether "text" appeared, so that an
 * absent key falls back to Button's default. If the key was present, the constructor is called
 * directly. Otherwise a reflective constructor that takes the mask is looked up once and cached in
 * constructorRef.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class ButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Button>() {
    /**
     * Volatile makes a constructor cached by one thread visible to other threads. Two threads
     * making their first call at once may each look it up, and they get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Button>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("text")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "text"
    )

    override fun fromJson(reader: JsonReader): Button {
        var text: String? = null
        // All bits start set. Reading "text" clears bit 0, so -1 becomes 0xfffffffe (-2).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask matches only when "text" was read, even as a JSON null. For example,
        // {"text":null} gives Button(null) directly, while {} takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            Button(text)
        } else {
            // Absent properties are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<Button> = this.constructorRef
                ?: Button::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bit 0 still set in the mask tells the constructor to use the default for text, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(text, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Button?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values."
        )
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Button)"
}
