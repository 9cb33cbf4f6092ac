/*
 * Reads and writes AllSectionsResponse as a JSON object with one "sections" key, passing the list
 * to a List<SectionDeepLinkEntity> adapter from Moshi. sections has no default, so there is no
 * mask and no reflective constructor: fromJson always calls the plain constructor.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionDeepLinkEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AllSectionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllSectionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sections")

    private val nullableListOfSectionDeepLinkEntityAdapter: JsonAdapter<List<SectionDeepLinkEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SectionDeepLinkEntity::class.java),
            emptySet(), "sections")

    override fun fromJson(reader: JsonReader): AllSectionsResponse {
        var sections: List<SectionDeepLinkEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and an absent key both leave sections null; if the key repeats, the
                // later value overwrites the earlier one.
                0 -> sections = nullableListOfSectionDeepLinkEntityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AllSectionsResponse(
            sections = sections
        )
    }

    override fun toJson(writer: JsonWriter, value_: AllSectionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        nullableListOfSectionDeepLinkEntityAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AllSectionsResponse").append(')')
    }
}
