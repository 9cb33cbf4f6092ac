/*
 * Converts DealsBannerTeaser to and from a JSON object with keys title, theme, action and items,
 * each value handled by a nullable adapter obtained from Moshi once per adapter instance. No
 * property has a default, so fromJson needs no bitmask: a missing key just leaves its value null,
 * and the object is always built through the normal constructor. The teaser type is neither read
 * nor written, since the class sets it itself.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.PromoBannerAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "KDocUnresolvedReference")
class DealsBannerTeaserJsonAdapter(moshi: Moshi) :
    JsonAdapter<DealsBannerTeaser>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "theme",
        "action",
        "items",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullablePromoBannerActionAdapter: JsonAdapter<PromoBannerAction?> =
        moshi.adapter(PromoBannerAction::class.java, emptySet(), "action")

    /**
     * A parameterized List-of-ADTeaser type is needed so Moshi picks an adapter that decodes each
     * element as ADTeaser instead of as a raw list.
     */
    private val nullableListOfADTeaserAdapter: JsonAdapter<List<ADTeaser>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ADTeaser::class.java),
        emptySet(), "items")

    override fun toString(): String =
        "GeneratedJsonAdapter(DealsBannerTeaser)"

    override fun fromJson(reader: JsonReader): DealsBannerTeaser {
        var title: String? = null
        var theme: String? = null
        var action: PromoBannerAction? = null
        var items: List<ADTeaser>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    theme = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    action = nullablePromoBannerActionAdapter.fromJson(reader)
                }
                3 -> {
                    // A later duplicate key replaces the earlier list rather than appending to it.
                    items = nullableListOfADTeaserAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return DealsBannerTeaser(
            title,
            theme,
            action,
            items,
        )
    }

    override fun toJson(writer: JsonWriter, value: DealsBannerTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)
        writer.name("action")
        nullablePromoBannerActionAdapter.toJson(writer, value.action)
        writer.name("items")
        nullableListOfADTeaserAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
