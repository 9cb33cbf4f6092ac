/*
 * Converts Snippet objects to and from JSON with Moshi, mapping seven keys onto seven nullable
 * string fields of the same names. fromJson reads the object key by key into local variables and
 * builds the Snippet once the object ends, so any absent key leaves its field null. toJson writes
 * every key in a fixed order, nulls included. Both directions share one nullable String adapter,
 * obtained from the Moshi instance at construction.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
class SnippetJsonAdapter(moshi: Moshi) : JsonAdapter<Snippet>() {
    /**
     * The order of these keys fixes the index that selectName returns and that the when branches
     * in fromJson match, so inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("html", "subType", "url",
            "mcId", "programSlug", "slug", "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "html")

    override fun fromJson(reader: JsonReader): Snippet {
        reader.beginObject()
        var html: String? = null
        var subType: String? = null
        var url: String? = null
        var mcId: String? = null
        var programSlug: String? = null
        var slug: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A JSON null
            // stores null rather than failing.
            when (reader.selectName(options)) {
                0 -> html = nullableStringAdapter.fromJson(reader)
                1 -> subType = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> mcId = nullableStringAdapter.fromJson(reader)
                4 -> programSlug = nullableStringAdapter.fromJson(reader)
                5 -> slug = nullableStringAdapter.fromJson(reader)
                6 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the unknown key's value whatever its shape, which keeps
                    // the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Snippet(
            html = html,
            subType = subType,
            url = url,
            mcId = mcId,
            programSlug = programSlug,
            slug = slug,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: Snippet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        nullableStringAdapter.toJson(writer, value_.html)
        writer.name("subType")
        nullableStringAdapter.toJson(writer, value_.subType)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("mcId")
        nullableStringAdapter.toJson(writer, value_.mcId)
        writer.name("programSlug")
        nullableStringAdapter.toJson(writer, value_.programSlug)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Snippet"})"
}
