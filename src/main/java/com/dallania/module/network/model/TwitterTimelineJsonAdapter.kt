/*
 * Converts TwitterTimeline to and from JSON with nullable String and Long fields. fromJson records
 * in mask0 which of the five defaulted keys appeared. When all five came, it calls the plain
 * constructor. Otherwise it uses the reflected defaults constructor cached in constructorRef,
 * which fills the absent ones with their defaults. id has no bit and passes through as read or
 * null, and toJson always writes all six keys in declaration order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class TwitterTimelineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TwitterTimeline>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("screenName", "searchQuery", "collectionId", "slug", "owner", "id")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "screenName")

    /**
     * javaObjectType selects boxed Long, matching the Long? properties collectionId and slug.
     */
    private val nullableLongAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "collectionId")

    @Volatile
    private var constructorRef: Constructor<TwitterTimeline>? = null

    override fun fromJson(reader: JsonReader): TwitterTimeline {
        var screenName: String? = null
        var searchQuery: String? = null
        var collectionId: Long? = null
        var slug: Long? = null
        var owner: String? = null
        var id: String? = null
        // Each defaulted property read clears its bit; unset bits tell the default constructor what to fill in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property gets that null
                    // instead of its default; with these defaults, both give null.
                    screenName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    searchQuery = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    collectionId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    slug = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    owner = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                // id has no default, so it takes no bit and stays null when absent.
                5 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 through 4 cleared (-1 and ~0x1F), meaning every defaulted key was
        // present.
        if (mask0 == -32) {
            return TwitterTimeline(
                    screenName = screenName,
                    searchQuery = searchQuery,
                    collectionId = collectionId,
                    slug = slug,
                    owner = owner,
                    id = id
            )
        }
        // Parameter types must follow declaration order: the six properties, then the Int mask and
        // the marker type. Long uses javaObjectType here as well.
        val localConstructor: Constructor<TwitterTimeline> = this.constructorRef
                ?: TwitterTimeline::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, a body with only screenName and id leaves mask0 at -2, so the set bits for
        // searchQuery, collectionId, slug and owner make the constructor use their defaults. The
        // trailing null fills the marker slot.
        return localConstructor.newInstance(screenName, searchQuery, collectionId, slug, owner, id, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: TwitterTimeline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("screenName")
        nullableStringAdapter.toJson(writer, value_.screenName)
        writer.name("searchQuery")
        nullableStringAdapter.toJson(writer, value_.searchQuery)
        writer.name("collectionId")
        nullableLongAdapter.toJson(writer, value_.collectionId)
        writer.name("slug")
        nullableLongAdapter.toJson(writer, value_.slug)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, value_.owner)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TwitterTimeline)"
}
