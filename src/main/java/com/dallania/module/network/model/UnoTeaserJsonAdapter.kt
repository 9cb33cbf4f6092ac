/*
 * Moshi adapter for UnoTeaser that hands the nested article object to the ArticleItem adapter
 * obtained from the same Moshi instance. fromJson keeps the last article value seen, ignores other
 * keys and passes null when the key is missing. toJson writes the raw article, not safeArticle, so
 * the empty fallback is never serialized.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnoTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<UnoTeaser>() {
    private val options: JsonReader.Options

    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?>

    override fun toString(): String = "GeneratedJsonAdapter(UnoTeaser)"

    /**
     * The options and the delegate adapter are built once per adapter instance, so the ArticleItem
     * adapter lookup is not repeated on every read.
     */
    init {
        this.options = JsonReader.Options.of("article")

        this.nullableArticleItemAdapter =
                moshi.adapter(
                    ArticleItem::class.java,
                    emptySet(),
                    "article"
                )
    }

    override fun fromJson(reader: JsonReader): UnoTeaser {
        reader.beginObject()
        var article: ArticleItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    article = nullableArticleItemAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnoTeaser(
                article = article
        )
    }

    override fun toJson(writer: JsonWriter, value: UnoTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        nullableArticleItemAdapter.toJson(writer, value.article)
        writer.endObject()
    }
}
