/*
 * Reads and writes InlineArticleComponent as a JSON object with Moshi. Adapters for the property
 * types are fetched from the Moshi instance once, at construction: one string adapter serves all
 * five string properties and one content adapter serves both introduction and preview. fromJson
 * matches each key against options by position, fills a local variable and builds the component
 * once the object closes. toJson writes the same ten keys in the same order. Components nested in
 * introduction and preview are decoded by whatever adapter Moshi supplies for them, so the
 * structure can nest.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Author
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InlineArticleComponentJsonAdapter(moshi: Moshi) : JsonAdapter<InlineArticleComponent>() {

    /**
     * selectName returns a key's position in this list, so this order must stay in step with the
     * branch numbers in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "articleId",
        "url",
        "label",
        "author",
        "publicationDate",
        "lastUpdateDate",
        "index",
        "introduction",
        "preview",
    )

    /**
     * Serves every string property, not only id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val nullableAuthorAdapter: JsonAdapter<Author?> = moshi.adapter(
        Author::class.java,
        emptySet(),
        "author",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "index",
    )

    /**
     * Shared by introduction and preview.
     */
    private val nullableInlineArticleContentAdapter:
            JsonAdapter<InlineArticleContent?> = moshi.adapter(
        InlineArticleContent::class.java,
        emptySet(),
        "introduction",
    )

    /**
     * A key absent from the input leaves its property null, and a key repeated in the object keeps
     * the value of its last occurrence.
     */
    override fun fromJson(reader: JsonReader): InlineArticleComponent {
        var id: String? = null
        var articleId: String? = null
        var url: String? = null
        var label: String? = null
        var author: Author? = null
        var publicationDate: String? = null
        var lastUpdateDate: String? = null
        var index: Int? = null
        var introduction: InlineArticleContent? = null
        var preview: InlineArticleContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> articleId = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> label = nullableStringAdapter.fromJson(reader)
                4 -> author = nullableAuthorAdapter.fromJson(reader)
                5 -> publicationDate = nullableStringAdapter.fromJson(reader)
                6 -> lastUpdateDate = nullableStringAdapter.fromJson(reader)
                7 -> index = nullableIntAdapter.fromJson(reader)
                8 -> introduction = nullableInlineArticleContentAdapter.fromJson(reader)
                9 -> preview = nullableInlineArticleContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well as the name, or the next selectName call
                    // would land on the value instead of a key.
                    reader.skipValue()
                }
            }
        }
        // Reached only once hasNext reports no more keys, which leaves the reader positioned after
        // this object for the caller.
        reader.endObject()
        return InlineArticleComponent(
            id,
            articleId,
            url,
            label,
            author,
            publicationDate,
            lastUpdateDate,
            index,
            introduction,
            preview,
        )
    }

    override fun toJson(writer: JsonWriter, value: InlineArticleComponent?) {
        // A null component cannot be written directly; a caller that needs null support must use
        // the nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; whether those null pairs appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("articleId")
        nullableStringAdapter.toJson(writer, value.articleId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("author")
        nullableAuthorAdapter.toJson(writer, value.author)
        writer.name("publicationDate")
        nullableStringAdapter.toJson(writer, value.publicationDate)
        writer.name("lastUpdateDate")
        nullableStringAdapter.toJson(writer, value.lastUpdateDate)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("introduction")
        nullableInlineArticleContentAdapter.toJson(writer, value.introduction)
        writer.name("preview")
        nullableInlineArticleContentAdapter.toJson(writer, value.preview)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${InlineArticleComponent::class.simpleName})"
    }
}
