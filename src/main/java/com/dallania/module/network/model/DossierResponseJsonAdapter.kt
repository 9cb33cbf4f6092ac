/*
 * Reads and writes a DossierResponse JSON object with optional "articleList", "title" and
 * "trackingEvents" keys. Each key's value goes to a nested adapter obtained from the Moshi
 * instance, and unknown keys are skipped. Every property is nullable and has no default, so
 * missing keys and explicit nulls both end up as null. The constructor is therefore called
 * directly.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DossierResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DossierResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleList", "title",
            "trackingEvents")

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
            emptySet(), "articleList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * These maps use Moshi's adapter for Any, so tracking values arrive as plain strings, doubles,
     * booleans, nested maps, lists or null.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "trackingEvents")

    override fun fromJson(reader: JsonReader): DossierResponse {
        var articleList: List<ArticleItem>? = null
        var title: String? = null
        var trackingEvents: List<Map<String, Any?>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of options; if a key is repeated, its later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> articleList = nullableListOfArticleItemAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> trackingEvents = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DossierResponse(
                articleList = articleList,
                title = title,
                trackingEvents = trackingEvents
        )
    }

    /**
     * All three names are written even when a value is null; whether a null entry stays in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DossierResponse?) {
        // A null object is rejected here; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("trackingEvents")
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value.trackingEvents)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DossierResponse").append(')')
    }
}
