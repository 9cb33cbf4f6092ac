/*
 * Reads and writes RecommendationBlockTeaser JSON through Moshi, using one nullable string adapter
 * for both title and subtitle. fromJson records in a bit mask which keys were present. It uses the
 * plain constructor when both keys arrived; otherwise it uses the reflective synthetic defaults
 * constructor, which is cached after its first lookup. toJson writes both keys in order and
 * rejects a null value.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RecommendationBlockTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendationBlockTeaser>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<RecommendationBlockTeaser>? = null

    /**
     * 47 is the exact length: 21 prefix characters, 25 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RecommendationBlockTeaser").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendationBlockTeaser? {
        var title: String? = null
        var subtitle: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // This clears bit 0, since 0xfffffffe equals 0x1.inv(). An explicit JSON null
                    // still counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared. A body with only title leaves 0xfffffffe and
        // takes the reflective path, which gives subtitle its null default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RecommendationBlockTeaser(
                title = title,
                subtitle = subtitle
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: RecommendationBlockTeaser::class.java.
                getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that only distinguishes this synthetic
            // constructor's signature.
            val result = localConstructor.newInstance(title, subtitle, mask0, /* DefaultConstructorMarker */ null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationBlockTeaser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }
}
