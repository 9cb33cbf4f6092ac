/*
 * Converts TwitterTweet to and from JSON with Moshi. fromJson matches keys against the options
 * table and reads each value through one of two shared nullable adapters. It records in an int
 * mask which constructor parameters were seen, then either calls the constructor directly or, when
 * some were absent, calls the Kotlin defaults constructor through reflection. toJson writes the
 * same seven keys back in the same order. The cached constructor is the only mutable state.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TwitterTweetJsonAdapter(moshi: Moshi) : JsonAdapter<TwitterTweet>() {
    /**
     * Key order fixes the indices that selectName returns in fromJson, so reordering these names
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userName",
        "fullName",
        "tweetId",
        "tweetTimestamp",
        "text",
        "twitterId",
        "id"
    )

    /**
     * One adapter serves all four string properties; the name passed last labels it in Moshi's
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "userName"
        )

    /**
     * The boxed Long type lets JSON null be represented; this adapter is shared by tweetId,
     * tweetTimestamp and twitterId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "tweetId"
        )

    /**
     * Looked up lazily on the first read that needs defaults; two threads racing here both store
     * an equal constructor, so no lock is taken.
     */
    @Volatile
    private var constructorRef: Constructor<TwitterTweet>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TwitterTweet)"

    override fun fromJson(reader: JsonReader): TwitterTweet {
        // Starts with all bits set; each of the first six keys clears its own bit (1, 2, 4, 8, 16,
        // 32) once read, even when the value is JSON null.
        var mask = -1
        reader.beginObject()
        var userName: String? = null
        var fullName: String? = null
        var tweetId: Long? = null
        var tweetTimestamp: Long? = null
        var text: String? = null
        var twitterId: Long? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    tweetId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    tweetTimestamp = nullableLongAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    twitterId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any bit still set marks a parameter that falls back to its default value
        return when {
            // -64 is -1 with the low six bits cleared, so every one of the first six keys was
            // present. If tweetTimestamp is missing, the mask stays -56 with bit 8 still set, and
            // the reflective branch runs instead.
            mask == -64 -> {
                TwitterTweet(
                        userName = userName,
                        fullName = fullName,
                        tweetId = tweetId,
                        tweetTimestamp = tweetTimestamp,
                        text = text,
                        twitterId = twitterId,
                id = id
                )
            }
            else -> {
                val localConstructorRef = constructorRef
                val localConstructor: Constructor<TwitterTweet>
                if (localConstructorRef == null) {
                    // This is the synthetic defaults constructor's signature: the seven properties
                    // with boxed Longs, then the primitive int mask and the marker class.
                    localConstructor = TwitterTweet::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                        String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    constructorRef = localConstructor
                } else {
                    localConstructor = localConstructorRef
                }
                // Parameters whose bit is still set in mask take their declared default; the
                // trailing null fills the marker slot.
                localConstructor.newInstance(
                    userName,
                    fullName,
                    tweetId,
                    tweetTimestamp,
                    text,
                    twitterId,
                    id,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TwitterTweet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userName")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("tweetId")
        nullableLongAdapter.toJson(writer, value.tweetId)
        writer.name("tweetTimestamp")
        nullableLongAdapter.toJson(writer, value.tweetTimestamp)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("twitterId")
        nullableLongAdapter.toJson(writer, value.twitterId)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
