/*
 * Converts CompactTeaser to and from a JSON object with a single article key. The key is optional:
 * if it is missing or holds null, the teaser gets a null article, and unknown keys are skipped. No
 * default mask or reflective constructor is needed, because the only parameter has no default
 * value. toJson always writes the article key, passing null to the nested adapter when there is no
 * article.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompactTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompactTeaser>() {
    /**
     * Position 0 is the only known key; every other name returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("article")

    /**
     * Nullable, so a JSON null for article is accepted and stored without error.
     */
    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> = moshi.adapter(
        ArticleItem::class.java,
        emptySet(),
        "article"
    )

    /**
     * If article appears more than once, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): CompactTeaser {
        var article: ArticleItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    article = nullableArticleItemAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Called directly with whatever was read; a missing key leaves article null, the same as
        // an explicit null.
        return CompactTeaser(
            article = article
        )
    }

    override fun toJson(writer: JsonWriter, value: CompactTeaser?) {
        // Null must be handled by wrapping with nullSafe(); this adapter always writes an object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Writes the raw article, not resolvedArticle, so an empty substitute never appears in the
        // output.
        writer.name("article")
        nullableArticleItemAdapter.toJson(writer, value.article)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CompactTeaser").append(')') }
}
