/*
 * Reads and writes NotificationSuggestionsTeaser as a JSON object with Moshi, mapping the JSON key
 * followables to the tagPushTags property. fromJson records in a bit mask which of the five keys
 * appeared. It then builds the object through the plain constructor when all five did, and
 * otherwise through a cached reflective constructor that fills in defaults. toJson writes all five
 * keys in a fixed order through the same delegate adapters the reader uses.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationSuggestionsTeaserJsonAdapter(moshi: Moshi) :
        JsonAdapter<NotificationSuggestionsTeaser>() {
    /**
     * The key order here fixes the indexes selectName returns, and those indexes pick both the
     * branch and the mask bit in fromJson, so change them together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "tags",
            "followables", "variant")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    private val nullableListOfTagPushTagAdapter: JsonAdapter<List<TagPushTag>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TagPushTag::class.java),
            emptySet(), "tagPushTags")

    /**
     * Looked up on the first read that has a missing key and reused afterward; volatile makes the
     * stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationSuggestionsTeaser>? = null

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("NotificationSuggestionsTeaser").append(')') }

    override fun fromJson(reader: JsonReader): NotificationSuggestionsTeaser {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var tags: List<String>? = null
        var tagPushTags: List<TagPushTag>? = null
        var variant: String? = null
        // All bits start set, and each key read clears its own bit, from title at bit 0 to variant
        // at bit 4; a bit still set means that parameter takes its default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    tagPushTags = nullableListOfTagPushTagAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    variant = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // An unknown key is skipped together with its value and leaves the mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: all five keys present leave 0xffffffe0 and use the plain constructor; only
        // title and tags present leave 0xfffffffa, so subtitle, tagPushTags and variant take their
        // defaults.
        return if (mask == 0xffffffe0.toInt()) {
            NotificationSuggestionsTeaser(
                title = title,
                subtitle = subtitle,
                tags = tags,
                tagPushTags = tagPushTags,
                variant = variant
            )
        } else {
            val localConstructor: Constructor<NotificationSuggestionsTeaser> =
                this.constructorRef ?:
                NotificationSuggestionsTeaser::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, List::class.java, List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Passes the five values, then the mask, then null for the marker parameter; the
            // constructor uses the mask to choose which arguments become defaults.
            localConstructor.newInstance(title, subtitle, tags, tagPushTags, variant, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NotificationSuggestionsTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        // This is the same key fromJson reads into tagPushTags, so the property round-trips under
        // the JSON name.
        writer.name("followables")
        nullableListOfTagPushTagAdapter.toJson(writer, value.tagPushTags)
        writer.name("variant")
        nullableStringAdapter.toJson(writer, value.variant)
        writer.endObject()
    }
}
