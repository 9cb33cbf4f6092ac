/*
 * Converts TableOfContents components to and from JSON objects with an optional "id" string and a
 * required "articles" array of entries. The array is handled by a Moshi adapter for
 * List<TableOfContentsEntry>. That adapter is built from a parameterized type, so the element type
 * survives erasure, and it hands each element to the entry adapter. fromJson rejects both a null
 * "articles" and an absent one. toJson writes id, then articles.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TableOfContentsJsonAdapter(moshi: Moshi) : JsonAdapter<TableOfContents>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articles")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")
    private val listOfTableOfContentsEntryAdapter:
            JsonAdapter<List<TableOfContentsEntry>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, TableOfContentsEntry::class.java), emptySet(), "articles")

    override fun fromJson(reader: JsonReader): TableOfContents {
        reader.beginObject()
        var id: String? = null
        var articles: List<TableOfContentsEntry>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // A JSON null for articles fails at once. An empty array [] is accepted and yields
                // an empty list.
                1 -> articles = listOfTableOfContentsEntryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("articles", "articles", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the articles key never appeared, the local variable stays null, and building the
        // object fails as a missing property after endObject.
        return TableOfContents(
            id = id,
            articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TableOfContents?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("articles")
        listOfTableOfContentsEntryAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TableOfContents"})"
}
