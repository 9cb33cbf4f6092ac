/*
 * Reads and writes SectionRecommendationResponse JSON by hand with Moshi's streaming reader and
 * writer. fromJson walks the object once, matching names against a precomputed options table. It
 * hands the list to a Moshi list adapter and skips unknown keys. It then picks a constructor call
 * depending on whether the key appeared. toJson always writes the single key, even when its value
 * is null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SectionRecommendationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionRecommendationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recommendations")

    private val nullableListOfSectionsRecommendationBasicAdapter: JsonAdapter<List<SectionsRecommendationBasic>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SectionsRecommendationBasic::class.java), emptySet(), "recommendations")

    override fun fromJson(reader: JsonReader): SectionRecommendationResponse {
        reader.beginObject()
        var list: List<SectionsRecommendationBasic>? =
            null
        // An explicit JSON null is kept; an absent field falls back to the constructor default
        var listSet = false
        while (reader.hasNext()) {
            // selectName returns the index in options, so 0 means "recommendations" and -1 means
            // any other name.
            when (reader.selectName(options)) {
                0 -> {
                    list = nullableListOfSectionsRecommendationBasicAdapter.fromJson(reader)
                    listSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} gives an empty list through the default, while {"recommendations":null}
        // gives a null list.
        return if (listSet) SectionRecommendationResponse(list) else SectionRecommendationResponse()
    }

    override fun toJson(writer: JsonWriter, value: SectionRecommendationResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("recommendations")
        nullableListOfSectionsRecommendationBasicAdapter.toJson(writer, value.recommendations)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SectionRecommendationResponse").append(')')
    }
}
