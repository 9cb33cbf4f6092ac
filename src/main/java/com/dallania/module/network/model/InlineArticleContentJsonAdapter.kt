/*
 * Reads and writes InlineArticleContent as a JSON object with the single key components, decoding
 * the list through a List<ArticleComponent> adapter obtained from Moshi. That adapter decides
 * which concrete component class each element becomes.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InlineArticleContentJsonAdapter(moshi: Moshi) : JsonAdapter<InlineArticleContent>() {

    private val options = JsonReader.Options.of(
        "components",
    )

    /**
     * Built with Types.newParameterizedType, so Moshi resolves an adapter for the generic element
     * type rather than a raw List.
     */
    private val nullableListOfArticleComponentAdapter: JsonAdapter<List<ArticleComponent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArticleComponent::class.java,
            ),
            emptySet(),
            "components",
        )

    /**
     * A missing components key leaves the list null rather than empty, and any other key is
     * skipped.
     */
    override fun fromJson(reader: JsonReader): InlineArticleContent {
        var components: List<ArticleComponent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> components = nullableListOfArticleComponentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InlineArticleContent(
            components = components,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InlineArticleContent?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values.",
            )
        }

        writer.beginObject()
        writer.name("components")
        // A null list is passed through unchanged; it appears in the output only if the writer
        // serializes nulls.
        nullableListOfArticleComponentAdapter.toJson(writer, value_.components)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${InlineArticleContent::class.simpleName})"
    }
}
