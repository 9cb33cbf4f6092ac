/*
 * Converts TableOfContentsEntry rows to and from JSON objects where "index" is a nullable integer
 * and "id" and "title" are nullable strings. fromJson reads the keys in any order into local
 * variables, ignores unknown keys, and builds the entry at the end. toJson writes the three keys
 * in a fixed order. The list adapter in TableOfContentsJsonAdapter resolves this adapter for each
 * element.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TableOfContentsEntryJsonAdapter(moshi: Moshi) : JsonAdapter<TableOfContentsEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index", "id", "title")
    /**
     * The boxed Integer type is requested so that a JSON null becomes a Kotlin null, instead of
     * failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "index")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): TableOfContentsEntry {
        reader.beginObject()
        var index: Int? = null
        var id: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON number that is not an int, such as 1.5, makes the integer adapter fail
                // rather than round.
                0 -> index = nullableIntAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TableOfContentsEntry(
            index = index,
            id = id,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: TableOfContentsEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TableOfContentsEntry"})"
}
