/*
 * Converts Comments to and from a JSON object with the keys commentsEnabled, commentsNeedApproval,
 * categoryID and streamID. fromJson reads the keys in any order, passing each value to a shared
 * boolean or string adapter, and clears one mask bit per key seen. Unknown keys are skipped. When
 * all four keys appear, the constructor is called directly. Otherwise a cached reflective
 * default-argument constructor is used with the mask. Because every default is null, a missing key
 * and an explicit null produce the same field value, though they take different paths. toJson
 * writes all four keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Comments>() {
    /**
     * Index positions match the when branches: 0 commentsEnabled, 1 commentsNeedApproval, 2
     * categoryID, 3 streamID.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("commentsEnabled", "commentsNeedApproval", "categoryID", "streamID")

    /**
     * Uses the boxed Boolean type so a JSON null can be read as null; both flags share this
     * adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "commentsEnabled",
        )
    /**
     * Shared by categoryID and streamID; "categoryID" is only the name passed to moshi.adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "categoryID",
        )

    /**
     * Cached default-argument constructor; volatile so once one thread stores it, other threads
     * see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<Comments>? = null

    override fun fromJson(reader: JsonReader): Comments {
        var commentsEnabled: Boolean? = null
        var commentsNeedApproval: Boolean? = null
        var categoryID: String? = null
        var streamID: String? = null
        // Example: only commentsEnabled present gives -1 and ~1 = -2, which sends construction to
        // the reflective path with the other three fields left null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON true, false or null are all accepted here; null clears the bit just
                    // like a value.
                    commentsEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    commentsNeedApproval = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    categoryID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    streamID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four fields were present: no defaults needed.
        return if (mask == -16) {
            // Reached only when mask is -16, meaning every bit was cleared.
            Comments(
                commentsEnabled = commentsEnabled,
                commentsNeedApproval = commentsNeedApproval,
                categoryID = categoryID,
                streamID = streamID,
            )
        } else {
            // Boolean parameters are looked up as boxed types because the constructor takes
            // nullable Booleans; the signature must match exactly or getDeclaredConstructor fails.
            val constructorRef = this.constructorRef
                ?: Comments::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Fields still marked in the mask get their null defaults; the trailing null fills the
            // marker parameter.
            val instance = constructorRef.newInstance(commentsEnabled, commentsNeedApproval, categoryID, streamID, mask, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: Comments?) {
        // Null must be handled by wrapping with nullSafe(); this adapter only writes objects.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order whatever order they had when read.
        writer.beginObject()
        writer.name("commentsEnabled")
        nullableBooleanAdapter.toJson(writer, value.commentsEnabled)
        writer.name("commentsNeedApproval")
        nullableBooleanAdapter.toJson(writer, value.commentsNeedApproval)
        writer.name("categoryID")
        nullableStringAdapter.toJson(writer, value.categoryID)
        writer.name("streamID")
        nullableStringAdapter.toJson(writer, value.streamID)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Comments").append(')')
    }
}
