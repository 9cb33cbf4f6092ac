/*
 * Converts TrackingInfo to and from a JSON object with the string fields "type" and "text".
 * fromJson collects values into locals and notes in mask0 which keys appeared. It then calls the
 * plain constructor when both keys came, or otherwise a reflected defaults constructor cached in
 * constructorRef; toJson writes both keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER FOR TRACKING INFO
 */
@Suppress("unused")
internal class TrackingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackingInfo>() {
    /**
     * selectName returns 0 for "type", 1 for "text" and -1 for any other key, which picks the
     * branch below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<TrackingInfo>? = null

    override fun fromJson(reader: JsonReader): TrackingInfo {
        var type: String? = null
        var text: String? = null
        // Each property read clears its bit; unset bits tell the default constructor what to fill in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here without clearing the bit, and a repeated
                    // key overwrites the earlier value.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared (-1 and ~1 and ~2), so both values were read as
        // non-null and the casts hold.
        if (mask0 == -4) {
            return TrackingInfo(
                    type = type as String,
                    text = text as String
            )
        }
        // Reached when a key was absent; for example, only "type" leaves mask0 at -2. The extra
        // Int parameter takes the mask, and the trailing null passed below fills the marker slot.
        val localConstructor: Constructor<TrackingInfo> = this.constructorRef
                ?: TrackingInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(type, text, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: TrackingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrackingInfo)"
}
